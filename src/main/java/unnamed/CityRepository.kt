package unnamed

import com.blankj.utilcode.util.ResourceUtils
import com.dalvarix.hydropower.sdjfjscx.bean.CityBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** The city price lists from the assets, and the city picked on the form. */
object CityRepository {
    var electricCities: List<CityBean> = emptyList()
        private set
    var waterCities: List<CityBean> = emptyList()
        private set
    var selectedCity: CityBean? = null

    /** Reads both lists and clears the picked city, so a form opened again starts with none. */
    fun loadData() {
        electricCities = read("electric_cities.json")
        waterCities = read("water_cities.json")
        selectedCity = null
    }

    private fun read(asset: String): List<CityBean> =
        Gson().fromJson(ResourceUtils.readAssets2String(asset), object : TypeToken<List<CityBean>>() {}.type)
}

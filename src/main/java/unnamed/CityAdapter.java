package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.dalvarix.hydropower.sdjfjscx.bean.CityBean;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Shows the city names in the given list's order. Its filter keeps every item, so a drop-down
 * position always indexes that list.
 */
public class CityAdapter extends ArrayAdapter<String> {

    public CityAdapter(Context context, List<CityBean> cityBeans) {
        super(context, android.R.layout.simple_dropdown_item_1line,
                cityBeans.stream().map(CityBean::getCity).collect(Collectors.toList()));
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                results.count = getCount();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                notifyDataSetChanged();
            }
        };
    }

}

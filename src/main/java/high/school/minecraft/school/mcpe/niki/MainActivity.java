/*
 * Reads data.json from assets once in onCreate and parses it into both the map list and the ads,
 * then shows the maps in a ListView whose rows are item_list bindings. A tap starts
 * ScrollingActivity with the tapped Urls and the whole CustomAd as serializable extras. Each
 * onResume clears every map's prime flag once the share preference is set, so the rows reflect an
 * unlock made on the detail screen.
 */
package high.school.minecraft.school.mcpe.niki;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import high.school.minecraft.school.mcpe.niki.databinding.ItemListBinding;
import high.school.minecraft.school.mcpe.niki.model.CustomAd;
import high.school.minecraft.school.mcpe.niki.model.Model;
import high.school.minecraft.school.mcpe.niki.model.Urls;
import high.school.minecraft.school.mcpe.niki.utils.PreferenceManager;

/**
 * The launcher: the list of maps from the data file. A tap opens the map's detail screen.
 */
public class MainActivity extends Activity {

    /**
     * Package-visible: Screens.start reads and rewrites these URLs between create and start. It is
     * filled in onCreate and read by the adapter, the click listener and onResume.
     */
    ArrayList<Urls> urls;
    private CustomAd ads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One parsed tree feeds two Gson passes, once as Model for the map list and once as
        // CustomAd for the ads, so the file is read only once.
        try (Reader reader = new InputStreamReader(getAssets().open("data.json"), StandardCharsets.UTF_8)) {
            JsonElement data = JsonParser.parseReader(reader);
            Gson gson = new Gson();
            urls = gson.fromJson(data, Model.class).getUrlses();
            ads = gson.fromJson(data, CustomAd.class);
        } catch (IOException e) {
            // An unreadable data file fails onCreate with an unchecked exception, since the list
            // has nothing to show without it.
            throw new IllegalStateException(e);
        }
        ListView list = new ListView(this);
        list.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public Object getItem(int position) {
                return urls.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled row's binding when the ListView offers one. Otherwise it
                // inflates a fresh row without attaching it, and the ListView attaches it.
                ItemListBinding binding = convertView == null
                        ? ItemListBinding.inflate(getLayoutInflater(), parent, false)
                        : DataBindingUtil.getBinding(convertView);
                binding.setData(urls.get(position));
                // Applies the new data now instead of on the next frame, so a recycled row never
                // shows the previous map's values.
                binding.executePendingBindings();
                return binding.getRoot();
            }
        });
        // The map at the tapped position and all the ads are sent under ScrollingActivity's extra
        // keys.
        list.setOnItemClickListener((parent, view, position, id) -> startActivity(
                new Intent(this, ScrollingActivity.class)
                        .putExtra(ScrollingActivity.URLS, urls.get(position))
                        .putExtra(ScrollingActivity.ADS, ads)));
        setContentView(list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An unlock made on the detail screen, or in an earlier run, shows when the list does.
        boolean shared = PreferenceManager.getFirstSharedClicked(this);
        for (Urls map : urls) {
            // An unlocked map stays unlocked, and a locked one unlocks once the share flag is set.
            // For example, prime true with shared true gives false. Nothing here ever locks a map
            // again.
            map.setPrime(map.isPrime() && !shared);
        }
    }
}

package com.dordavex.johnschneider;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import androidx.drawerlayout.widget.DrawerLayout;

import com.dordavex.johnschneider.databinding.StoreLocatorBinding;
import com.dordavex.johnschneider.multi_tab_option.StoreDetailActivity;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Home tile / menu "Store Locator": the outlet's stores (xml.php action "location", read by
 * LocationHandler); a tapped store opens its detail (StoreDetailActivity, xtra = its map id).
 */
public class StoreLocator extends Activity {

    StoreLocatorBinding binding;
    final ArrayList<StoreGetterSetter> stores = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = StoreLocatorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        binding.header.label.setText(getIntent().getStringExtra("label"));
        binding.header.imgBackButton.setVisibility(View.GONE);
        binding.header.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.storeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StoreGetterSetter store = stores.get(position - binding.storeList.getHeaderViewsCount());
                startActivity(new Intent(StoreLocator.this, StoreDetailActivity.class)
                        .putExtra("label", store.getPlace()).putExtra("xtra", store.getMapId()));
            }
        });
        final ArrayList<String> user = new CommonUtilities().getParsingArray(this);
        new AsyncTask<Void, Void, ArrayList<StoreGetterSetter>>() {
            @Override
            protected ArrayList<StoreGetterSetter> doInBackground(Void... params) {
                try {
                    HttpPost post = new HttpPost("https://appserver.example/xml.php?");
                    List<NameValuePair> form = new ArrayList<>();
                    form.add(new BasicNameValuePair("action", "location"));
                    form.add(new BasicNameValuePair("oId", user.get(0)));
                    form.add(new BasicNameValuePair("emailAddress", user.get(1)));
                    form.add(new BasicNameValuePair("password", user.get(2)));
                    post.setEntity(new UrlEncodedFormEntity(form));
                    String reply = new DefaultHttpClient().execute(post, new BasicResponseHandler());
                    XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
                    LocationHandler handler = new LocationHandler();
                    reader.setContentHandler(handler);
                    reader.parse(new InputSource(new StringReader(reply)));
                    return handler.getItemsList();
                } catch (Exception e) {
                    System.out.println("Exception in StoreLocator-" + e);
                    return new ArrayList<>();
                }
            }

            @Override
            protected void onPostExecute(ArrayList<StoreGetterSetter> list) {
                stores.addAll(list);
                ArrayList<HashMap<String, String>> rows = new ArrayList<>();
                for (StoreGetterSetter store : list) {
                    HashMap<String, String> row = new HashMap<>();
                    row.put("name", store.getPlace());
                    rows.add(row);
                }
                binding.storeList.setAdapter(new SimpleAdapter(StoreLocator.this, rows, R.layout.store_list_row,
                        new String[]{"name"}, new int[]{R.id.store_name_text}));
            }
        }.execute();
    }
}

/*
 * Fetches the country list for the current outlet, shows it, and returns the chosen country to the
 * calling activity. onCreate styles the header and starts AsyncData, whose background step runs
 * parsingCountryState. That method posts the request, parses the XML with CountryStateHandler and
 * stores the handler's shared map in countyStateList. onPostExecute turns the map's keys into list
 * rows, and picking a row finishes with RESULT_OK and a "country" extra holding "name<#@#>id".
 */
package com.dordavex.johnschneider;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordavex.johnschneider.lochelper.GridentHeaderBg;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class CountryStateParse extends Activity implements View.OnClickListener {
    private ListView list;
    /**
     * This field is static and is replaced by the handler's shared map after each successful
     * parse, so it lasts between instances of this screen. After a failed request it still holds
     * the last successful load, or an empty map.
     */
    public static Map<String, LinkedHashMap<String, String>> countyStateList = new LinkedHashMap<String, LinkedHashMap<String, String>>();

    static final String KEY_ID = "KEY_ID";
    static final String KEY_NAME = "KEY_NAME";

    private CommonUtilities commonObj = new CommonUtilities();
    /**
     * Holds country ids in the same order as the adapter rows, so a row position indexes its id
     * directly.
     */
    private ArrayList<String> cId = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        setContentView(R.layout.country_state);

        ImageView imgBack = (ImageView) findViewById(R.id.img_back_button);
        TextView textBack = (TextView) findViewById(R.id.tvBack);
        ArrayList<ArrayList<String>> arrayListTemp = commonObj.getTemplateColorArray(this);

        TextView label = (TextView) findViewById(R.id.label);
        String headerText = "Country";
        label.setText(headerText);
        RelativeLayout subheader = (RelativeLayout) findViewById(R.id.subheader);
        // The first template entry supplies the colours: indexes 0 and 1 form the header gradient,
        // with index 1 used twice, and index 2 colours the title and the back text.
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        int[] colorsBg = {Color.parseColor(arrayListTemp.get(0).get(0)), Color.parseColor(arrayListTemp.get(0).get(1)), Color.parseColor(arrayListTemp.get(0).get(1))};
        GridentHeaderBg gridentHeaderBg = new GridentHeaderBg(colorsBg, 0);
        subheader.setBackgroundDrawable(gridentHeaderBg.SetTransparency(10));
        label.setTextColor(Color.parseColor(arrayListTemp.get(0).get(2)));
        textBack.setTextColor(Color.parseColor(arrayListTemp.get(0).get(2)));
        // The back image is hidden, and the back text finishes the activity instead.
        imgBack.setVisibility(View.GONE);
        textBack.setVisibility(View.VISIBLE);
        textBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        list = (ListView) findViewById(R.id.country_state_list);

        // parsingCountryState blocks on the network, so it runs inside the task's background step
        // and not on the UI thread.
        new AsyncData(CountryStateParse.this).execute("https://mobile.example/xml.php?");
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back_button) {
            finish();

        }
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    public void parsingCountryState(final String url) {

        HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(url);
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);

        // The form body carries this action and the outlet id read from CommonUtilities.outletId.
        nameValuePairs.add(new BasicNameValuePair("action", "dropdownList"));

        nameValuePairs.add(new BasicNameValuePair("oId",
                CommonUtilities.outletId));

        try {
            post.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // Making HTTP request
            // Create a custom response handler
            ResponseHandler<String> responseHandler = new BasicResponseHandler();

            // Execute the POST request and store the response locally
            String m_response = client.execute(post, responseHandler);

            // Create a new SAX parser factory
            SAXParserFactory factory = SAXParserFactory.newInstance();

            // Create a new SAX parser
            SAXParser parser = factory.newSAXParser();

            // Get the XMLReader of the SAXParser we created
            XMLReader xmlReader = parser.getXMLReader();

            // Don't resolve external entities from the server response
            try {
                // If the reader rejects either feature, the SAXException is ignored and parsing
                // continues with the reader's defaults.
                xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (SAXException ignored) {
            }

            CountryStateHandler xmlHandler = new CountryStateHandler();

            xmlReader.setContentHandler(xmlHandler);

            xmlReader.parse(new InputSource(new StringReader(
                    m_response)));

            // This is the handler's shared static map, which each load that carries countries
            // refills.
            countyStateList = xmlHandler.getCountryStateList();

            System.out.println("test parse country countyStateList  "
                    + countyStateList.size());

            String[] countryKeys = new String[countyStateList.keySet().size()];


            countyStateList.keySet().toArray(countryKeys);


            // The loop only logs each country's states; onPostExecute reads the map itself.
            for (int i = 0; i < countryKeys.length; i++) {
                Map<String, String> statesList = countyStateList.get(countryKeys[i]);
                for (String sId : statesList.keySet()) {
                    System.out.println("test parse stateList states " + statesList.get(sId));
                }
            }
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (IOException e) {
            // Network and parse failures are only printed. For an HTTP status of 300 or above,
            // BasicResponseHandler throws HttpResponseException, an IOException, which ends up
            // here. countyStateList then keeps its earlier contents, and onPostExecute still
            // builds the list from it.
            e.printStackTrace();
        }

    }

    class AsyncData extends AsyncTask<String, String, String> {
        private final Activity context;
        ProgressDialog mProgressDialog = new ProgressDialog(CountryStateParse.this);

        public AsyncData(Activity context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... url) {
            parsingCountryState(url[0]);
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            // Results are bound only while the dialog is still showing. If the dialog was
            // dismissed earlier, for instance by the user cancelling it, the list stays empty.
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();

                ArrayList<HashMap<String, String>> map = new ArrayList<HashMap<String, String>>();

                Iterator<String> it = countyStateList.keySet().iterator();
                while (it.hasNext()) {
                    String count = it.next();
                    // Splits on the separator the handler joined: "Canada<#@#>2" gives "Canada"
                    // for the row text and "2" for cId.
                    String[] subCountry = count.split("<#@#>");
                    HashMap<String, String> country = new HashMap<String, String>();
                    country.put(KEY_NAME, subCountry[0]);
                    map.add(country);

                    // Ids are appended in the same iteration order as the rows, which keeps cId
                    // aligned with adapter positions.
                    cId.add(subCountry[1]);

                }

                CountryStateAdapter mAdapter = new CountryStateAdapter(CountryStateParse.this, map);
                list.setAdapter(mAdapter);

                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        View cont = view.findViewById(R.id.list_label);

                        // Reads the name back from the row's label and joins it with the id from
                        // cId, rebuilding the handler's "name<#@#>id" key for the caller.
                        String conName = ((TextView) cont).getText().toString();
                        String conId = cId.get(position);

                        conName = conName + "<#@#>" + conId;

                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("country", conName);
                        setResult(RESULT_OK, returnIntent);
                        finish();

                    }
                });
            }
        }
    }


}

/*
 * Builds a dated, sectioned history list from the local database and shows it in a ListView.
 * onCreate reads the title, amount, position and pointType from the launching intent, then styles
 * the header, text and backgrounds from row 0 of the template color array. It then picks one of
 * five query pairs by position: an outer query lists distinct days newest first, and an inner
 * query per day fetches that day's rows. Each day's rows are grouped under a formatted date in an
 * insertion-ordered map, which is flattened into a header followed by its entries and handed to
 * EntryAdapter. headerSettings runs after the try block, so it is reached even when loading fails
 * part way.
 */
package com.dordavex.johnschneider;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordavex.johnschneider.lochelper.GridentHeaderBg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Screen holding the grouped history list; the onClick it declares for its interface has an empty
 * body.
 */
public class SectionListExampleActivity extends Activity implements View.OnClickListener {

    /**
     * Obtained and opened in onCreate, then closed once the chosen branch has run all its queries.
     */
    DBAdapter dbAdapter;
    /**
     * Set by the pointType branch; pType also serves as the HashMap key for each row's amount, so
     * the row-building and flattening loops must read it after it is set.
     */
    String usedText,earnedText,awardedText,type,pType;
    /**
     * select_date holds one single-column row per distinct day; select_data is overwritten with
     * each day's rows inside the loop.
     */
    public ArrayList<ArrayList<String>> select_data;
    public ArrayList<ArrayList<String>> select_date;
    private TextView available_doller_value;
	private TextView doller_title;
	/**
	 * Read from Login.tempId when the activity is constructed; it picks a built-in background only
	 * when the template has no image path.
	 */
	public String tempId=Login.tempId;
	/**
	 * Static, refilled from template row 0 columns 6, 7, 5 and 8 on each onCreate; in this class
	 * point_head_hex colors list_lenear.
	 */
	public static String point_head_hex, point_subhead_hex, title_value_hex,
	point_headtitle_hex;
	TextView tvBack,label;
	public ArrayList<ArrayList<String>> templateData;
	private View upperBox;
	RelativeLayout subheader;
	String title_text,dollor_text,pointType;
	/**
	 * Decides in onKeyDown whether Back is swallowed or handled normally.
	 */
	boolean isTab;
	public MyApplication getApp() {
		return (MyApplication) getApplication();
	}
	/**
	 * Chooses which history query runs, 1 to 5; any other value runs no query and leaves the list
	 * empty.
	 */
	Integer position;
	LinearLayout dashboard_top_container;
	RelativeLayout list_lenear;
    /** Called when the activity is first created. */
	 ArrayList<Item> items = new ArrayList<Item>();
	 Context mContext=this;
	 CommonUtilities commonObj= new CommonUtilities();
	   /**
	    * arrayLocal is rebuilt for each day and map for each row; map_total keeps days in
	    * insertion order, which the flattening loops rely on to keep newest-first order.
	    */
	   private ArrayList < HashMap<String, String> >arrayLocal;
		HashMap < String, String > map;
	 Map < String, ArrayList < HashMap < String, String > >> map_total = new  LinkedHashMap < String, ArrayList < HashMap<String, String> >>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or each lookup returns null.
        setContentView(R.layout.main);
        try{
        isTab  =  getApp().isTablet(mContext);
        System.out.println("Devive Info ---" + isTab);
        Bundle extras = getIntent().getExtras();
		title_text = extras.getString("title_text");
		dollor_text = extras.getString("doller_text");
		// getInt returns 0 when the key is absent, so no branch below matches and no rows load.
		position = extras.getInt("position");
		pointType=extras.getString("pointType");
		
		doller_title = (TextView) findViewById(R.id.doller_title);
		available_doller_value = (TextView) findViewById(R.id.available_doller_value);
		label = (TextView) findViewById(R.id.label);
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Bebas_Regular.ttf");
		// The default font is replaced when TemplateHandler.appLang equals "spanish", ignoring
		// case.
		if(TemplateHandler.appLang.equalsIgnoreCase("spanish")){
	          font = Typeface.createFromAsset(getAssets(), "fonts/Montserrat_Regular.otf");
	       
	 		  }
		label.setTextSize(18);
		label.setTypeface(font);
		tvBack=(TextView)findViewById(R.id.tvBack);
		upperBox = findViewById(R.id.upper_box);
		ListView list1=(ListView)findViewById(R.id.listView1);
		dashboard_top_container=(LinearLayout)findViewById(R.id.dashboard_top_container);
		subheader=(RelativeLayout)findViewById(R.id.subheader);
		list_lenear=(RelativeLayout)findViewById(R.id.list_lenear);
		doller_title.setText(title_text);
		available_doller_value.setText(pointType+dollor_text);
		label.setText(title_text);
	
		// Template row 0 columns used here: 0 and 1 for the header gradient, 2 for label and back
		// text, 3 for the list background, 9 for an optional image path, 10 for the title and
		// value text.
		templateData = commonObj.getTemplateColorArray(this);
		 point_head_hex = templateData.get(0).get(6);
		 point_subhead_hex = templateData.get(0).get(7);
		 title_value_hex = templateData.get(0).get(5);
		 point_headtitle_hex = templateData.get(0).get(8);
		 // The gradient's color list is column 0 followed by column 1 twice.
		 subheader.setBackgroundDrawable(new GridentHeaderBg(new int[] {
					Color.parseColor(templateData.get(0).get(0)),
					Color.parseColor(templateData.get(0).get(1)),
					Color.parseColor(templateData.get(0).get(1)), }, 0).SetTransparency(10));

			label.setTextColor(Color.parseColor(templateData.get(0).get(2)));
			tvBack.setTextColor(Color.parseColor(templateData.get(0).get(2)));

			// When an image path is given, the image is tiled across the container. Otherwise
			// only template ids "1" to "4" change the background.
			if (templateData.get(0).get(9) != null
					&& !templateData.get(0).get(9).equals("")) {
				String image;
				// The stored value is turned into a file path by getImagePath, and REPEAT on both
				// axes tiles the decoded bitmap.
				image=commonObj.getImagePath(templateData.get(0).get(9));
				BitmapDrawable draw = new BitmapDrawable(BitmapFactory.decodeFile(image));
				draw.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
				dashboard_top_container.setBackgroundDrawable(draw);

			} else {
				 if (tempId.equals("1")) {
					dashboard_top_container.setBackgroundResource(R.drawable.bgtempone);
				} else if (tempId.equals("2")) {
					dashboard_top_container.setBackgroundResource(R.drawable.bg);
				} else if (tempId.equals("3")) {
					dashboard_top_container.setBackgroundResource(R.drawable.bgtempfive);
				} else if (tempId.equals("4")) {
					dashboard_top_container.setBackgroundResource(R.drawable.bgtempfour);
				}
			}

			doller_title.setTextColor(Color.parseColor(templateData.get(0).get(10)));
			available_doller_value.setTextColor(Color.parseColor(templateData
					.get(0).get(10)));
			// The top box takes its color from CommonUtilities.screenSetting rather than from the
			// template row.
			upperBox.setBackgroundColor(Color.parseColor(CommonUtilities.screenSetting.getTopbackgroundhex()));
			list_lenear.setBackgroundColor(Color.parseColor(point_head_hex));
			list1.setBackgroundColor(Color.parseColor(templateData.get(0).get(3)));
		// pointType selects the labels and the currency prefix in type: "1" gives points with no
		// prefix, "2" dollars with "$ ", "3" euros with the euro sign, and "4" pound with the
		// points labels; any other value leaves pType null.
		if(pointType.equals("1"))
        { 
        	earnedText=getResources().getString(R.string.pointsearned);
        	usedText=getResources().getString(R.string.pointsused);
        	pType=getResources().getString(R.string.points);
        	type="";
        
        }
        else if(pointType.equals("2"))
        {
           earnedText=getResources().getString(R.string.dollarsearned);
           usedText=getResources().getString(R.string.dollarsused);
           pType=getResources().getString(R.string.dollars);
           type="$ ";
        }
        else if(pointType.equals("3"))
        {
           earnedText=getResources().getString(R.string.eurosearned);
           usedText=getResources().getString(R.string.euroesused);
           pType=getResources().getString(R.string.euro);
           type="\u20AC ";
        }
        else if(pointType.equals("4"))
        {
            earnedText=getResources().getString(R.string.pointsearned);
            usedText=getResources().getString(R.string.pointsused);
            pType=getResources().getString(R.string.pound);
            type="\u00A3 ";
        }
		
		dbAdapter = DBAdapter.getDBAdapterInstance(SectionListExampleActivity.this);
		// Both calls run before any query in this method.
		dbAdapter.createDataBase();
    	dbAdapter.openDataBase();
    	
    	 // Orders branch: the outer query groups by the day string in YYYY-MM-DD form and sorts
    	 // descending, so the newest day is processed first.
    	 if(position==1)
         {    
    		select_date= dbAdapter.selectRecordsFromDBList("select strftime('%Y-%m-%d', orderDate)  from dnm_members_orders group by strftime('%Y-%m-%d', orderDate) order by orderDate DESC",null);
          System.out.println("Select Query Position 1------"+select_date);
     	for(int i=0;i<select_date.size();i++)
 		{	
 			// A fresh list per day so that each map_total entry holds only its own rows.
 			arrayLocal = new ArrayList < HashMap< String, String> >();
 			// The inner query matches rows whose formatted day equals the outer value, so every
 			// row of that day lands in this group.
 			String selectLoopQuery="select orderInvoiceNo,orderPoints from dnm_members_orders  WHERE strftime('%Y-%m-%d', orderDate)='"+select_date.get(i).get(0)+"'";
 			 select_data= dbAdapter.selectRecordsFromDBList(selectLoopQuery,null);
 			 System.out.println("Select Inside Loop------"+select_date);
 		 	for(int j=0;j<select_data.size();j++)
 	       	 {
 			 
 			         //adding each child node to HashMap key => value
 		             map = new HashMap< String, String>();
 		             map.put("InvoiceNo", select_data.get(j).get(0));
 				     map.put(pType, pointType+select_data.get(j).get(1));
 				  
 				   
 				     // adding HashList to ArrayList
 		             arrayLocal.add(map);
 		             
 	        	 
 	       	 }
 		 	String year=select_date.get(i).get(0);
			 
			 // getDate turns the raw day string into the section title; if two days format to the
			 // same title, the later put replaces the earlier list but keeps the first position.
			 String finalDate=commonObj.getDate(year);
 			 map_total.put(finalDate , arrayLocal);
 			 System.out.println("Map Total Values----"+map_total);
 		
 		 	
 		}
     
     //adding headers and items
 	
     for (String key : map_total.keySet()) {
         ArrayList < HashMap< String, String> > values = map_total.get(key);
         // store the title in your list
         items.add(new SectionItem( key ));

         for (int i = 0; i < values.size(); i++) {
             // store the inner list in your list
        	 HashMap < String, String > value_to_add = values.get(i);
             items.add(new EntryItem(value_to_add.get("InvoiceNo"),value_to_add.get(pType)));

         }
     }
     
         }
    	 
         // Redemptions branch: same grouping over dnm_redeem, with reInvoiceNo shown as the entry
         // title and rePoints as its amount.
         if(position==2)
         {  
        	 String selectQuery2="select strftime('%Y-%m-%d', reDate)  from dnm_redeem group by strftime('%Y-%m-%d', reDate) order by reDate DESC";
        	 System.out.println("Select Redeem Query---------"+selectQuery2);
        	 select_date= dbAdapter.selectRecordsFromDBList(selectQuery2,null);
        	 System.out.println("Select Query Position 2------"+select_date);
     	
        	 for(int i=0;i<select_date.size();i++)
        	 {	
        		 arrayLocal = new ArrayList < HashMap< String, String> >();
        		 String selectQuery21="select reInvoiceNo,rePoints from dnm_redeem  WHERE strftime('%Y-%m-%d', reDate)='"+select_date.get(i).get(0)+"'";
        		 System.out.println("Select Query Inside Foor Loop-"+selectQuery21);
        		 select_data= dbAdapter.selectRecordsFromDBList(selectQuery21,null);
        		 System.out.println("Select Query Inside For Loop Position 2------"+select_date);
        		 
        		 for(int j=0;j<select_data.size();j++)
        		 {
        		 
        			 map = new HashMap< String, String>();
        			 map.put("InvoiceNo", select_data.get(j).get(0));
				     map.put(pType, pointType+select_data.get(j).get(1));
				  
		             arrayLocal.add(map);
		             
 	        	 
 	       	 }
 		 	String year=select_date.get(i).get(0);
			 
			 String finalDate=commonObj.getDate(year);
			 map_total.put(finalDate , arrayLocal);
 		
        		 System.out.println("Map TotalRedeem Values Position 2----"+map_total);
        		 
	       	 }
		 	
     	 
       	 
       	 //adding headers and items
    	 	
         for (String key : map_total.keySet()) {
             ArrayList < HashMap< String, String> > values = map_total.get(key);
             // store the title in your list
             items.add(new SectionItem( key ));

             for (int i = 0; i < values.size(); i++) {
                 // store the inner list in your list
            	 HashMap < String, String > value_to_add = values.get(i);
                 items.add(new EntryItem(value_to_add.get("InvoiceNo"),value_to_add.get(pType)));
             
             }
         }

       	 
       	 
         }
         if(position==3)
         {  
        	 
        	 // Incoming transfers: both the day query and the per-day query exclude empty
        	 // transFrm, so every listed day has at least one row and the sender sits in the title
        	 // slot.
        	 String selectQuery3="select strftime('%Y-%m-%d', transDate) from dnm_transfer where transFrm !='' group by strftime('%Y-%m-%d',transDate) order by transDate DESC";
        	 System.out.println("Query Trans In------"+selectQuery3);
        	 select_date= dbAdapter.selectRecordsFromDBList(selectQuery3,null);
        	 System.out.println("Select Query Position 3------"+select_date);
     	
        	 for(int i=0;i<select_date.size();i++)
        	 {	
        		 arrayLocal = new ArrayList < HashMap< String, String> >();
        		 String selectQuery2="select transFrm,transPoints from dnm_transfer  WHERE strftime('%Y-%m-%d', transDate)='"+select_date.get(i).get(0)+"' and transFrm !=''";
        		 System.out.println("Select Query Trans In Result----"+selectQuery2);
        		 select_data= dbAdapter.selectRecordsFromDBList(selectQuery2,null);
        		 System.out.println("Select Query Inside For Loop Position 3------"+select_date);
        		 
        		 for(int j=0;j<select_data.size();j++)
        		 {
        		 
        			 HashMap< String, String> map = new HashMap< String, String>();
        			 map.put("InvoiceNo", select_data.get(j).get(0));
				     map.put(pType, pointType+select_data.get(j).get(1));
				  
		             arrayLocal.add(map);
		             
 	        	 
 	       	 }
 		 	String year=select_date.get(i).get(0);
			 
			 String finalDate=commonObj.getDate(year);
			 map_total.put(finalDate , arrayLocal);
 		
        		 System.out.println("Map Inside  Position 3------"+map_total);
        		 
	       	 }
		 	
     	 
       	 
       	 //adding headers and items
    	 	
         for (String key : map_total.keySet()) {
             ArrayList < HashMap< String, String> > values = map_total.get(key);
             // store the title in your list
             items.add(new SectionItem( key ));

             for (int i = 0; i < values.size(); i++) {
                 // store the inner list in your list
            	 HashMap < String, String > value_to_add = values.get(i);
                 items.add(new EntryItem(value_to_add.get("InvoiceNo"),value_to_add.get(pType)));
             
             }
         }

       	 
       	 
         }
         if(position==4)
         {  
        	
        	 // Outgoing transfers: same as position 3 but filtered on a non-empty transTo, which
        	 // becomes the entry title.
        	 String selectQuery4="select strftime('%Y-%m-%d', transDate) from dnm_transfer where transTo !='' group by strftime('%Y-%m-%d',transDate) order by transDate DESC ";
        	 System.out.println("Query Trans To Position 4------"+selectQuery4);
        	 select_date= dbAdapter.selectRecordsFromDBList(selectQuery4,null);
        	 System.out.println("Select Query Position 4------"+select_date);
     	
        	 for(int i=0;i<select_date.size();i++)
        	 {	
        		 arrayLocal = new ArrayList < HashMap< String, String> >();
        		 String selectQuery2="select transTo ,transPoints from dnm_transfer  WHERE strftime('%Y-%m-%d', transDate)='"+select_date.get(i).get(0)+"' and transTo !=''";
        		
        		 select_data= dbAdapter.selectRecordsFromDBList(selectQuery2,null);
        		 System.out.println("Select Query Inside For Loop Position 4-----"+select_date);
        		 
        		 for(int j=0;j<select_data.size();j++)
        		 {
        		 
        			 HashMap< String, String> map = new HashMap< String, String>();
        			 map.put("InvoiceNo", select_data.get(j).get(0));
				     map.put(pType, pointType+select_data.get(j).get(1));
				  
		             arrayLocal.add(map);
		             
 	        	 
 	       	 }
 		 	String year=select_date.get(i).get(0);
			 
			 String finalDate=commonObj.getDate(year);
			 map_total.put(finalDate , arrayLocal);
 		
        		 System.out.println("Map Inside  Position 3------"+map_total);
        		
        		 
	       	 }
		 	
     	 
	       	 
	       	 //adding headers and items
	       	 for (String key : map_total.keySet()) {
	             ArrayList < HashMap< String, String> > values = map_total.get(key);
	            
	             items.add(new SectionItem( key ));

	             for (int i = 0; i < values.size(); i++) {
	                
	            	 HashMap < String, String > value_to_add = values.get(i);
	                 items.add(new EntryItem(value_to_add.get("InvoiceNo"),value_to_add.get(pType)));
	             
	             }
	         }

	       
       	 
         }
         if(position==5)
         {  
        	
        	 // Referrals branch: its inner query returns refPoint first, so index 1 (the friend
        	 // name) goes under "InvoiceNo" and index 0 becomes the amount.
        	 String selectQuery2="select strftime('%Y-%m-%d', refDate)  from denim_referal_frnd group by strftime('%Y-%m-%d', refDate) order by refDate DESC";
        	 System.out.println("Referal Query------"+selectQuery2);
        	 select_date= dbAdapter.selectRecordsFromDBList(selectQuery2,null);
        	 System.out.println("Select From Referal----"+select_date);
     	
        	 for(int i=0;i<select_date.size();i++)
        	 {	
        		 arrayLocal = new ArrayList < HashMap< String, String> >();
        		 String selectQuery21="select refPoint,refFrndName from denim_referal_frnd  WHERE strftime('%Y-%m-%d', refDate)='"+select_date.get(i).get(0)+"'";
        		 select_data= dbAdapter.selectRecordsFromDBList(selectQuery21,null);
        		 System.out.println("Select From Referal Points----"+select_date);
        		 
        		 for(int j=0;j<select_data.size();j++)
        		 {
        		 
        			 HashMap< String, String> map = new HashMap< String, String>();
        			 map.put("InvoiceNo", select_data.get(j).get(1));
				     map.put(pType, pointType+select_data.get(j).get(0));
				 
		             arrayLocal.add(map);
		            
 	        	 
 	       	 }
 		 	String year=select_date.get(i).get(0);
			 
			 String finalDate=commonObj.getDate(year);
			 map_total.put(finalDate , arrayLocal);
 		
        		 System.out.println("Select From Referal Map----"+select_date);
        		 
        		 
	       	 }
       	 
	       	 //adding headers and items
       	 	
           for (String key : map_total.keySet()) {
               ArrayList < HashMap< String, String> > values = map_total.get(key);
               // store the title in your list
               items.add(new SectionItem( key ));

               for (int i = 0; i < values.size(); i++) {
                   // store the inner list in your list
              	 HashMap < String, String > value_to_add = values.get(i);
                   items.add(new EntryItem(value_to_add.get("InvoiceNo"),value_to_add.get(pType)));
               
               }
           }
       	 
       	 
           
         }    //End referral intValue ==5 
        
     	
    	// Closed after the chosen branch and before the adapter is set, since items already hold
    	// the row strings.
    	dbAdapter.close();
    	
     list1.setAdapter(new EntryAdapter(this,items));
        }
        catch(Exception e){
        	System.out.println("Exception In Section List Class-"+e);
        }
        headerSettings();
    }
    
    /**
     * Shows the subheader, swaps the image back button for the text back button, and makes that
     * text close the activity.
     */
    private void headerSettings() {
		subheader.setVisibility(View.VISIBLE);
		ImageView backImage =(ImageView)findViewById(R.id.img_back_button);
		try{
		TextView backLabel =(TextView)this.findViewById(R.id.tvBackTitle);
		backLabel.setTextColor(Color.parseColor(templateData.get(0).get(2)));
 		// The back label text comes from the intent's "backButtonLabel" extra; a failure here is
 		// printed and the visibility and click setup below still run.
 		String str=getIntent().getStringExtra("backButtonLabel");
 		backLabel.setText(str);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		backImage.setVisibility(View.GONE);
		tvBack.setVisibility(View.VISIBLE);
		tvBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				finish();
			}
		});
	}
	/**
	 * Back is always consumed: on tablets it does nothing, on phones it goes through
	 * onBackPressed; other keys fall through to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
 		if(keyCode == KeyEvent.KEYCODE_BACK)
 		{ 
 			if(isTab) {
		    	System.out.println("Dnt Go Back from Dashboard");
		    }
		    else
		    {
		    	onBackPressed();
		    }
 			return true;
 		}
 		return super.onKeyDown(keyCode, event);
 	}
	@Override
	public void onClick(View v) {
		
	}
	
}

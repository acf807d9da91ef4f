/*
 * Shows a reward message passed in the intent and lets the user post it to their Facebook feed
 * through the Facebook SDK's Session API, with a link read from the local dnm_social table. The
 * active Session is created or restored in onCreate, gets the status callback attached in onStart
 * and removed in onStop, receives forwarded activity results and is saved in onSaveInstanceState.
 * A share click goes to updateView, which either publishes or starts a login. A valid "id" extra
 * also runs CommonUtilities.autopilot on a background thread.
 */
package com.dordavex.johnschneider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.json.JSONException;

public class RecieptShareFb extends Activity{

	private Button closeBtn;
	private Button rs_fb_close_btn;
	private RelativeLayout sub_header;
	private Button share;
	private Button appIcon;
	private boolean pendingPublishReauthorization = false;
	private static final String TAG = RecieptShareFb.class.getSimpleName();
	private static final List<String> PERMISSIONS = Arrays.asList("publish_actions");
	private final Session.StatusCallback statusCallback = new SessionStatusCallback();
	private ArrayList<ArrayList<String>> social_data = new ArrayList<ArrayList<String>>();
	private ArrayList<String> outletInfo = new ArrayList<String>();
	private TextView shareText;
	public Context context;
	private String msg = "";
	private TextView label;
	private DBAdapter dbAdapter;
	private String nid;

	CommonUtilities cUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reciept_share_fb);
		context =this;
		cUtil= new CommonUtilities();

		// msg keeps its default "" only when there are no extras at all.
		if(getIntent().getExtras()!=null){
			msg = getIntent().getStringExtra("message");
			nid= getIntent().getStringExtra("id");
		}

		Log.d("message String", "message String  "+getIntent().getStringExtra("message"));
		try{
			outletInfo = cUtil.getTemplateInfo(context);
			dbAdapter = DBAdapter.getDBAdapterInstance(context);
			dbAdapter.createDataBase();
			dbAdapter.openDataBase();
			// Matches the title 'facebook' case-insensitively. Each row is socialId, titleSocial,
			// urlSocial, and the first row's urlSocial becomes the post link. A database error is
			// logged, and social_data stays empty.
			social_data = dbAdapter.selectRecordsFromDBList("select socialId,titleSocial,urlSocial from dnm_social where titleSocial='facebook' COLLATE NOCASE", null);
			Log.d("faceBook page Url", "faceBook page Url"+social_data);
			dbAdapter.close();
		}catch (Exception e) {
			e.printStackTrace();
		}
		sub_header = (RelativeLayout)findViewById(R.id.subheader);
		RelativeLayout.LayoutParams appIconParam= new RelativeLayout.LayoutParams(50,50);
		label= (TextView)findViewById(R.id.label);
		label.setTextSize(20);
		label.setText("Reward Share");
		label.setTextColor(Color.BLACK);

		closeBtn=(Button)findViewById(R.id.right_btn);

		rs_fb_close_btn = (Button)findViewById(R.id.rs_fb_close_btn);
		closeBtn.setText("Cancel");
		closeBtn.setTextSize(20);
		closeBtn.setBackgroundColor(Color.WHITE);
		closeBtn.setTextColor(Color.BLUE);
		closeBtn.setVisibility(View.VISIBLE);
		closeBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});


		share=(Button)findViewById(R.id.button);

		// The visibility block after the listeners sets the final state of both buttons and
		// overrides this.
		if(cUtil.getFbShareStatus(context)){
			share.setVisibility(View.GONE);
		}

		shareText=(TextView)findViewById(R.id.shareText);
		shareText.setText("");
		shareText.setText(msg);
		// A session is built only if none is active: it is restored from saved state or created
		// new. If it already holds a cached token, it is opened for publishing right away.
		Session session = Session.getActiveSession();
		if (session == null) {
			if (savedInstanceState != null) {
				session = Session.restoreSession(this, null, statusCallback, savedInstanceState);
			}
			if (session == null) {
				session = new Session(this);
			}
			Session.setActiveSession(session);
			if (session.getState().equals(SessionState.CREATED_TOKEN_LOADED)) {
				session.openForPublish(new Session.OpenRequest(this)
						.setCallback(statusCallback)
						.setPermissions(PERMISSIONS));
			}
		}


		share.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				updateView("");

			}
		});
		// The id must be non-empty and not the literal text "null" before autopilot runs.
		if(nid !=null && !nid.isEmpty() && !nid.equalsIgnoreCase("null")){
			new AsyncJob().execute("");
		}
		rs_fb_close_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// With sharing enabled, the close button is hidden and disabled, so the user leaves
		// through Cancel or back. Otherwise only the close button is offered.
		if(cUtil.getFbShareStatus(context)){
			share.setVisibility(View.VISIBLE);
			rs_fb_close_btn.setEnabled(false);
			rs_fb_close_btn.setVisibility(View.GONE);
		}else{
			share.setVisibility(View.GONE);
			rs_fb_close_btn.setVisibility(View.VISIBLE);
			rs_fb_close_btn.setEnabled(true);
		}
	}


	/**
	 * The argument is passed along, but publishStory posts the msg field, which shadows nothing
	 * here because publishStory reads this.msg.
	 */
	private void updateView(String strtext) {
		Session session = Session.getActiveSession();
		if (session.isOpened()) {
			System.out.println(
					"Session is Active"+session.getPermissions());
			publishStory(strtext);
		} else {
			System.out.println(
					"Session is closed");
			onClickLogin();
		}
	}
	@Override
	public void onStart() {
		super.onStart();
		// The callback is attached in onStart and removed in onStop, so session changes are heard
		// only while the screen is visible.
		Session.getActiveSession().addCallback(statusCallback);
	}

	@Override
	public void onStop() {
		super.onStop();
		Session.getActiveSession().removeCallback(statusCallback);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarding the result lets the session finish login or permission dialogs that were
		// started from this activity.
		Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Session session = Session.getActiveSession();
		Session.saveSession(session, outState);
	}
	private class SessionStatusCallback implements Session.StatusCallback {
		/**
		 * Whenever the session is open after a state change, it fetches the current user and only
		 * logs the granted permissions.
		 */
		@Override
		public void call(Session session, SessionState state, Exception exception) {
			// Respond to session state changes
			if (session.isOpened()) {
				// make request to the /me API
				Request.executeMeRequestAsync(session, new Request.GraphUserCallback() {

					// callback after Graph API response with user object
					@Override
					public void onCompleted(GraphUser user, Response response) {
						// Called when a response is received
						System.out.println(
								"On Complete");
						Log.d("fb permission","fb permission"+Session.getActiveSession().getPermissions());
					}
				});
			}
		}
	}
	private void onClickLogin() {
		Session session = Session.getActiveSession();
		// A session that is neither open nor closed is opened for publishing with publish_actions.
		// A closed one goes through openActiveSession with the login UI allowed.
		if (!session.isOpened() && !session.isClosed()) {
			session.openForPublish(new Session.OpenRequest(this)
					.setCallback(statusCallback)
					.setPermissions(PERMISSIONS));
		} else {
			Session.openActiveSession(this, true, statusCallback);
		}
	}
	private void publishStory( String msg) {
		Session session = Session.getActiveSession();

		if (session != null) {
			// Check for publish permissions
			List<String> permissions = session.getPermissions();
			// If publish_actions is missing, permission is requested and nothing is posted; the
			// user has to tap share again once it is granted.
			if (!isSubsetOf(PERMISSIONS, permissions)) {
				pendingPublishReauthorization = true;
				Session.NewPermissionsRequest newPermissionsRequest = new Session
						.NewPermissionsRequest(this, PERMISSIONS);
				session.requestNewPublishPermissions(newPermissionsRequest);
				Log.d("", session.getPermissions()+"");
				return;
			}

			Bundle postParams = new Bundle();
			// Name comes from outletInfo index 3. The link is added only when a facebook row was
			// found.
			postParams.putString("name", outletInfo.get(3));
			postParams.putString("message", this.msg);
			if(!social_data.isEmpty()){
				postParams.putString("link", social_data.get(0).get(2));
			}


			Request.Callback callback= new Request.Callback() {
				public void onCompleted(Response response) {
					try {
						// The post id is read only to log a malformed reply. The toast is chosen
						// by getError alone.
						response.getGraphObject().getInnerJSONObject().getString("id");

					} catch (JSONException e) {
						Log.i(TAG,
								" :@onCompleted :  JSON Erro" + e.getLocalizedMessage());
					} catch (Exception excep) {
						Log.e(TAG, " :@onCompleted :  " + excep.getLocalizedMessage() );
					}
					FacebookRequestError error = response.getError();
					if (error != null) {
						Toast.makeText(context.getApplicationContext(),
								error.getErrorMessage(),Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(context.getApplicationContext(),
								"Posted Successfully",Toast.LENGTH_LONG).show();
					}
				}
			};

			// Posts to the user's feed with an HTTP POST, run off the main thread by
			// RequestAsyncTask.
			Request request = new Request(session, "me/feed", postParams, HttpMethod.POST, callback);

			RequestAsyncTask task = new RequestAsyncTask(request);
			task.execute();
		}

	}
	/**
	 * Returns true for an empty subset. Otherwise it checks each element with contains, so the
	 * result does not depend on order or duplicates.
	 */
	private boolean isSubsetOf(Collection<String> subset, Collection<String> superset) {
		for (String string : subset) {
			if (!superset.contains(string)) {
				return false;
			}
		}
		return true;
	}
	@Override
	public void onBackPressed() {
		finish();
	}
	/**
	 * Runs autopilot with the stored id off the main thread and returns null; nothing is done with
	 * the result.
	 */
	public class AsyncJob extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			CommonUtilities.autopilot(nid);
			return null;
		}
	}
}

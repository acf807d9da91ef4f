/*
 * Shows the outlet's stores as markers on a map placed under the header. Two independent
 * asynchronous results feed it: the map becoming ready and the store list arriving. Both end in
 * showStores, and they may come in either order. The stores list and the map field are the state
 * they share; markers are drawn only once both are present.
 */
package com.dordavex.johnschneider;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.dordavex.johnschneider.databinding.ActivityMamonMapsBinding;
import com.dordavex.johnschneider.model.MapsModel;
import com.dordavex.johnschneider.multi_tab_option.model.StoreDetailModel;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home tile "OutletMaps": the outlet's stores (jsonappfeatures.php action "mapcoordinates") as
 * markers on a map below the header.
 */
public class MamonMaps extends FragmentActivity implements OnMapReadyCallback {

    ActivityMamonMapsBinding binding;
    final List<StoreDetailModel> stores = new ArrayList<>();
    GoogleMap map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMamonMapsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvTitlemamaps.setText(getIntent().getStringExtra("label"));
        binding.tvBackmamaps.setText(R.string.back_arrow);
        binding.tvBackmamaps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The map container is built in code and given a generated id so that the fragment
        // transaction below can target it. It is laid out below the title view, filling the rest
        // of the screen.
        FrameLayout mapBox = new FrameLayout(this);
        mapBox.setId(View.generateViewId());
        RelativeLayout.LayoutParams below = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        below.addRule(RelativeLayout.BELOW, R.id.tvTitlemamaps);
        binding.getRoot().addView(mapBox, below);
        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        // commitNow attaches the fragment at once, before the map is requested from it.
        getSupportFragmentManager().beginTransaction().add(mapBox.getId(), mapFragment).commitNow();
        mapFragment.getMapAsync(this);
        RetrofitHelper.getInstance().callgetMapCoordinates(new Callback<MapsModel>() {
            @Override
            public void onResponse(@NonNull Call<MapsModel> call, @NonNull Response<MapsModel> response) {
                // A null body or missing list leaves the stores empty, and no markers are drawn.
                if (response.body() != null && response.body().getList() != null) {
                    stores.addAll(response.body().getList());
                    // If the map is not ready yet this call returns at once, and onMapReady draws
                    // the stores later.
                    showStores();
                }
            }

            @Override
            public void onFailure(@NonNull Call<MapsModel> call, @NonNull Throwable t) {
                System.out.println("Exception in MamonMaps-" + t);
            }
        }, CommonUtilities.outletId, "mapcoordinates");
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // If the stores have not arrived yet the list is empty and nothing is drawn; the response
        // callback calls showStores again.
        showStores();
    }

    /** Once both the map and the stores are there, each store gets a marker. */
    private void showStores() {
        if (map == null) {
            return;
        }
        for (StoreDetailModel store : stores) {
            try {
                LatLng at = new LatLng(Double.parseDouble(store.getLatitude()), Double.parseDouble(store.getLongitude()));
                map.addMarker(new MarkerOptions().position(at).title(store.getPlace()));
                // The camera moves to each store in turn at zoom 11, so it ends on the last store
                // with a valid position.
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(at, 11));
            } catch (NumberFormatException | NullPointerException e) {
                System.out.println("Store without a position: " + store.getPlace());
            }
        }
    }
}

/*
 * RecyclerView adapter that shows each AltAddress's title and address in a row and handles row
 * removal. A remove tap shows a spinner and sends deleteAddress with the activity's email and
 * password plus that address's coordinates, title and id. It then drops the row from the shared
 * list at once rather than waiting for the reply. The callback only closes the spinner and logs
 * the outcome.
 */
package com.dordavex.johnschneider.newhome;

import android.app.ProgressDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dordavex.johnschneider.CommonUtilities;
import com.dordavex.johnschneider.R;
import com.dordavex.johnschneider.RetrofitHelper;
import com.dordavex.johnschneider.model.AltHome.AltAddress;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AddressAdapter extends RecyclerView.Adapter<AddressItemHolder> {
    List<AltAddress> addressList;
    AddressActivity context;
    /**
     * One dialog field for all rows; each remove tap replaces it with a new one.
     */
    private ProgressDialog mProgressDialog;

    public AddressAdapter(AddressActivity context, List<AltAddress> addressList) {
        this.context = context;
        this.addressList = addressList;
    }

    @Override
    public AddressItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_item_view, parent, false);
        return new AddressItemHolder(view);
    }

    @Override
    public void onBindViewHolder(AddressItemHolder holder, final int position) {
        holder.title.setText(addressList.get(position).getTitle());
        holder.subTitle.setText(addressList.get(position).getAddress());
        holder.remove_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mProgressDialog = new ProgressDialog(context);
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                mProgressDialog.setMessage(context.getResources().getString(R.string.loading));
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.show();
                // All fields are read from the list before the removal below, which shifts later
                // items down one index.
                RetrofitHelper.getInstance().deleteAddress(deleteResultCallback, CommonUtilities.outletId,
                        context.email,context.password, "deletealthomeaddress", addressList.get(position).getLatitude(),
                        addressList.get(position).getLongitude(),addressList.get(position).getTitle(),addressList.get(position).getAddressid());
                // Removes the item from the list the activity received in its reply; neither
                // callback puts the row back.
                addressList.remove(position);
                // Goes through the activity's field, which holds this adapter once
                // addressListCallback has set it; every row is redrawn.
                context.addressAdapter.notifyDataSetChanged();
            }
        });
    }

    Callback<Void> deleteResultCallback = new Callback<Void>() {
        @Override
        public void onResponse(Call<Void> call, Response<Void> response) {
            if (mProgressDialog != null && mProgressDialog.isShowing())
                mProgressDialog.dismiss();
            System.out.println("test dev EventCalender response " + response.isSuccessful());
            System.out.println("test dev EventCalender response " + response);

        }

        @Override
        public void onFailure(Call<Void> call, Throwable t) {
            if (mProgressDialog != null && mProgressDialog.isShowing())
                mProgressDialog.dismiss();

            System.out.println("test dev EventCalender t " + t.getMessage());
            t.printStackTrace();
        }
    };

    @Override
    public int getItemCount() {
        // addressList must be non-null; the activity only builds this adapter after checking the
        // reply's data.
        return addressList.size();
    }
}

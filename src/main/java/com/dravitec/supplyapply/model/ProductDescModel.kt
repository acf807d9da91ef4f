/*
 * Holds one product's detail record, filled by Gson from the JSON keys in @SerializedName, and
 * lets it pass between Android components as a Parcelable. writeToParcel flattens the fields into
 * a Parcel in a fixed sequence, and the CREATOR companion rebuilds an instance by reading that
 * same sequence back, so both must list the fields in the same order and with the same types. Each
 * nested list goes out as its element count followed by each element's own parcel data, and comes
 * back through that element type's createFromParcel. Booleans travel as ints.
 */
package com.dravitec.supplyapply.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ProductDescModel(

    @Expose
    @SerializedName("product_id")
    val productId: String,

    @Expose
    @SerializedName("name")
    val name: String,

    @Expose
    @SerializedName("quantity")
    val quantity: String,

    @Expose
    @SerializedName("minimum")
    val minimum: String,

    @Expose
    @SerializedName("bin")
    val bin: String,

    @Expose
    @SerializedName("model")
    val model: String,

    @Expose
    @SerializedName("points")
    val points: String,

    @Expose
    @SerializedName("date_added")
    val dateAdded: String,

    @Expose
    @SerializedName("date_modified")
    val dateModified: String,

    @Expose
    @SerializedName("reviews")
    val reviews: String,

    @Expose
    @SerializedName("rating")
    val rating: Int,

    @Expose
    @SerializedName("description")
    val description: String,

    @Expose
    @SerializedName("stock")
    val stock: String,

    @Expose
    @SerializedName("images")
    val images: List<ImageList>,

    @Expose
    @SerializedName("price")
    val price: String,

    @Expose
    @SerializedName("special")
    val special: String,

    @Expose
    @SerializedName("tax")
    val tax: String,

    @Expose
    @SerializedName("discounts")
    val discounts: List<Discount>,

    @Expose
    @SerializedName("options")
    val options: List<Options>,

    @Expose
    @SerializedName("options_available")
    val optionsAvailable: Boolean,

    @Expose
    @SerializedName("configurable")
    val configurable: Boolean,

    @Expose
    @SerializedName("on_wish_list")
    val onWishList: Boolean,

    @Expose
    @SerializedName("recent_viewed")
    val recentViewed: List<RecentViewed>,

    @Expose
    @SerializedName("best_seller")
    val bestSeller: List<BestSeller>,

    @Expose
    @SerializedName("similar_products")
    val similarProducts: List<SimilarProduct>,

    @Expose
    @SerializedName("specifications")
    val specifications: List<Specification>

) : Parcelable {

    // The companion is named CREATOR so the class exposes the static CREATOR field that the
    // Android framework looks up when unparceling.
    companion object CREATOR : Parcelable.Creator<ProductDescModel> {

        override fun createFromParcel(parcel: Parcel): ProductDescModel {

            // Each readString is forced non-null with !!, so a parcel whose string slot holds null
            // throws NullPointerException here; writeToParcel writes only these non-null
            // properties, so parcels it produced pass.
            val mProductId = parcel.readString()!!
            val mName = parcel.readString()!!
            val mQuantity = parcel.readString()!!
            val mMinimum = parcel.readString()!!
            val mBin = parcel.readString()!!
            val mModel = parcel.readString()!!
            val mPoints = parcel.readString()!!
            val mDateAdded = parcel.readString()!!
            val mDateModified = parcel.readString()!!
            val mReviews = parcel.readString()!!
            // Rating is read as an int between reviews and description, matching where
            // writeToParcel calls writeInt(rating).
            val mRating = parcel.readInt()
            val mDescription = parcel.readString()!!
            val mStock = parcel.readString()!!
            val images = mutableListOf<ImageList>()
            // The leading int is the count that writeToParcel stored: a stored 3 makes repeat read
            // three ImageList records in a row, and a stored 0 reads none and leaves the list
            // empty.
            repeat(times = parcel.readInt()) {
                images.add(ImageList.createFromParcel(parcel))
            }
            val mPrice = parcel.readString()!!
            val mSpecial = parcel.readString()!!
            val mTax = parcel.readString()!!
            val discount = mutableListOf<Discount>()
            repeat(times = parcel.readInt()) {
                discount.add(Discount.createFromParcel(parcel))
            }
            val options = mutableListOf<Options>()
            repeat(times = parcel.readInt()) {
                options.add(Options.createFromParcel(parcel))
            }
            // The three flags come back from ints, and any nonzero value counts as true.
            val optionsAvailable = parcel.readInt() != 0
            val configurable = parcel.readInt() != 0
            val onWishList = parcel.readInt() != 0
            val recentViewed = mutableListOf<RecentViewed>()
            repeat(times = parcel.readInt()) {
                recentViewed.add(RecentViewed.createFromParcel(parcel))
            }
            val bestSeller = mutableListOf<BestSeller>()
            repeat(times = parcel.readInt()) {
                bestSeller.add(BestSeller.createFromParcel(parcel))
            }
            val similarProduct = mutableListOf<SimilarProduct>()
            repeat(times = parcel.readInt()) {
                similarProduct.add(SimilarProduct.createFromParcel(parcel))
            }
            val specification = mutableListOf<Specification>()
            repeat(times = parcel.readInt()) {
                specification.add(Specification.createFromParcel(parcel))
            }

            // Arguments are passed by position, so they must follow the constructor's declared
            // order, which here matches the read order.
            return ProductDescModel(
                mProductId, mName, mQuantity, mMinimum, mBin, mModel,
                mPoints, mDateAdded, mDateModified, mReviews, mRating,
                mDescription, mStock, images, mPrice, mSpecial, mTax,
                discount, options, optionsAvailable, configurable, onWishList,
                recentViewed, bestSeller, similarProduct, specification
            )
        }

        /**
         * Returns an array of the requested size holding only nulls, which the framework fills
         * when unparceling arrays of this type.
         */
        override fun newArray(size: Int): Array<ProductDescModel?> {
            return arrayOfNulls(size)
        }
    }

    // Zero signals that the flattened contents hold no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Writes in exactly the order createFromParcel reads; adding, removing or moving a field here
    // without the same change there shifts every later read out of alignment. flags is passed
    // unchanged to each nested element.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(productId)
        out.writeString(name)
        out.writeString(quantity)
        out.writeString(minimum)
        out.writeString(bin)
        out.writeString(model)
        out.writeString(points)
        out.writeString(dateAdded)
        out.writeString(dateModified)
        out.writeString(reviews)
        out.writeInt(rating)
        out.writeString(description)
        out.writeString(stock)

        /** IMAGES **/
        out.writeInt(images.size)
        images.forEach {
            it.writeToParcel(out, flags)
        }

        out.writeString(price)
        out.writeString(special)
        out.writeString(tax)

        /** DISCOUNTS **/
        out.writeInt(discounts.size)
        discounts.forEach {
            it.writeToParcel(out, flags)
        }

        /** OPTIONS **/
        out.writeInt(options.size)
        options.forEach {
            it.writeToParcel(out, flags)
        }

        // Each Boolean is stored as 1 for true and 0 for false, which createFromParcel turns back
        // with != 0.
        out.writeInt(if (optionsAvailable) 1 else 0)
        out.writeInt(if (configurable) 1 else 0)
        out.writeInt(if (onWishList) 1 else 0)

        /** RECENT VIEWED **/
        out.writeInt(recentViewed.size)
        recentViewed.forEach {
            it.writeToParcel(out, flags)
        }

        /** BEST SELLER **/
        out.writeInt(bestSeller.size)
        bestSeller.forEach {
            it.writeToParcel(out, flags)
        }

        /** SIMILAR PRODUCT **/
        out.writeInt(similarProducts.size)
        similarProducts.forEach {
            it.writeToParcel(out, flags)
        }

        /** SPECIFICATIONS **/
        out.writeInt(specifications.size)
        // Specifications are the last block written, so they are also the last block
        // createFromParcel reads before building the object.
        specifications.forEach {
            it.writeToParcel(out, flags)
        }
    }
}

/*
 * Parcelable category holding a title, an image reference and a list of Item entries, so a
 * category can be put into an Intent or Bundle. writeToParcel and the Parcel constructor must
 * handle fields in the same order: title, categoryImage, then items. The items list nests each
 * Item through Item.CREATOR, so Item's own parcel order must also stay consistent.
 */
package com.renrovio.kitobi.models.content;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Contents implements Parcelable {
    String title;
    ArrayList<Item> items = new ArrayList<>();
    String categoryImage;

    protected Contents(Parcel in) {
        title = in.readString();
        categoryImage = in.readString();
        // Replaces the initializer's empty list; a null list written by writeTypedList comes back
        // as null here.
        items = in.createTypedArrayList(Item.CREATOR);
    }

    /**
     * Android requires this public static CREATOR field to rebuild the object from a Parcel.
     */
    public static final Creator<Contents> CREATOR = new Creator<Contents>() {
        @Override
        public Contents createFromParcel(Parcel in) {
            return new Contents(in);
        }

        @Override
        public Contents[] newArray(int size) {
            return new Contents[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public void setCategoryImage(String categoryImage) {
        this.categoryImage = categoryImage;
    }

    public ArrayList<Item> getItems() {
        return items;
    }

    public void setItems(ArrayList<Item> items) {
        this.items = items;
    }

    public Contents(String title, ArrayList<Item> items, String categoryImage) {
        this.title = title;
        this.items = items;
        this.categoryImage = categoryImage;
    }

    @Override
    public int describeContents() {
        // Zero signals that no file descriptors are held.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(categoryImage);
        dest.writeTypedList(items);
    }
}

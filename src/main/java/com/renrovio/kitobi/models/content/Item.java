/*
 * Parcelable sub-entry of Contents carrying a tag line, an image reference and three string lists:
 * details, images and titles. The Parcel constructor reads back the five fields that writeToParcel
 * writes, in the same order, so adding a field means changing both. Constructors that skip images
 * or titles leave those lists as the empty ones from the field initializers.
 */
package com.renrovio.kitobi.models.content;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Item implements Parcelable {
    String tagLine;
    String subCategoryImage;
    ArrayList<String> details = new ArrayList<>();

    ArrayList<String> images = new ArrayList<>();
    ArrayList<String> titles = new ArrayList<>();

    protected Item(Parcel in) {
        tagLine = in.readString();
        subCategoryImage = in.readString();
        // Each createStringArrayList call consumes one list in write order; swapping two of these
        // lines would, for example, load details into images.
        details = in.createStringArrayList();
        images = in.createStringArrayList();
        titles = in.createStringArrayList();

    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            return new Item(in);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tagLine);
        dest.writeString(subCategoryImage);
        dest.writeStringList(details);
        dest.writeStringList(images);
        dest.writeStringList(titles);
    }

    public String getTagLine() {
        return tagLine;
    }

    public String getSubCategoryImage() {
        return subCategoryImage;
    }

    public ArrayList<String> getDetails() {
        // Returns the stored list itself, so a caller's edits change this Item and what it later
        // writes to a Parcel.
        return details;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public ArrayList<String> getTitles() {
        return titles;
    }

    /**
     * Leaves images and titles as empty lists, so getImages and getTitles do not return null for
     * items built this way.
     */
    public Item(String tagLine, String subCategoryImage, ArrayList<String> details) {
        this.tagLine = tagLine;
        this.subCategoryImage = subCategoryImage;
        this.details = details;
    }

    public Item(String tagLine, String subCategoryImage, ArrayList<String> details, ArrayList<String> images, ArrayList<String> titles) {
        this.tagLine = tagLine;
        this.subCategoryImage = subCategoryImage;
        this.details = details;
        this.images = images;
        this.titles = titles;
    }

    /**
     * subCategoryImage stays null here; writeString and readString carry null through the Parcel
     * unchanged.
     */
    public Item(String tagLine, ArrayList<String> details) {
        this.tagLine = tagLine;
        this.details = details;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

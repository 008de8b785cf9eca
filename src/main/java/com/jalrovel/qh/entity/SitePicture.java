/*
 * Carries a picture's url, load status, raw bytes and decoded Bitmap through Android parcels,
 * using public fields instead of accessors.
 */
package com.jalrovel.qh.entity;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class SitePicture implements Parcelable
{
    /**
     * Status codes run from 0 to 3. A new instance starts at 0 because status is an int field with
     * no initializer.
     */
    public static final int PICTURE_STATUS_UNKWON = 0;

    public static final int PICTURE_STATUS_LOADING = 1;

    public static final int PICTURE_STATUS_LOAD_COMPLETED = 2;

    public static final int PICTURE_STATUS_REMOTE_UNAVAILABLE = 3;
    
    public static final Parcelable.Creator<SitePicture> CREATOR = new Parcelable.Creator<SitePicture>(){
        
        @Override
        public SitePicture createFromParcel(Parcel source)
        {
            return new SitePicture(source);
        }
        
        @Override
        public SitePicture[] newArray(int size)
        {
            return new SitePicture[size];
        }
    };
    
    public int status;
    
    public String href;
    
    public byte[] picByteArray;
    
    public Bitmap pic;

    public SitePicture()
    {
        
    }
    
    /**
     * Reads in the same order writeToParcel writes: status, href, byte array, bitmap.
     * createByteArray gives back null when a null array was written.
     */
    SitePicture(Parcel in)
    {
        this.status = in.readInt();
        this.href = in.readString();
        this.picByteArray = in.createByteArray();
        this.pic = in.readParcelable(Bitmap.class.getClassLoader());
    }


    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(this.status);
        dest.writeString(this.href);
        dest.writeByteArray(this.picByteArray);
        // The bitmap is written last and is read back with the Bitmap class loader in the parcel
        // constructor.
        dest.writeParcelable(this.pic, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
    }
    
}

/*
 * Describes one item by name, icon, category, API list and type, token, several flags and an
 * optional bitmap. Gson fills the annotated fields by their serialized names, and Parcelable lets
 * the object pass between Android components. The bitmap is transient, so only the parcel carries
 * it. writeToParcel and the Parcel constructor must handle the same fields in the same order,
 * because the parcel stores values without names. clone gives a shallow copy.
 */
package ef.gh.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CartoonAI extends Representation implements Parcelable, Cloneable {
    @SerializedName("name")
    private String name;
    @SerializedName("icon")
    private String icon;
    @SerializedName("category")
    private String category;
    @SerializedName("api")
    private List<String> api;
    @SerializedName("apiType")
    private String apiType;
    @SerializedName("enable")
    private boolean enable = false;
    @SerializedName("token")
    private String token;
    private String desc;
    private String lottie;
    private String style;
    // transient: Gson leaves it out, since it cannot build an adapter for an android Bitmap.
    private transient ParcelableBitmap bitmap;
    private boolean selected = false;
    private String url;
    /**
     * Starts null and stays null until setUriSaved is called or a parcel supplies a value.
     */
    private String uriSaved = null;
    private boolean premium;

    /**
     * Android needs this public static CREATOR to rebuild instances: createFromParcel hands off to
     * the Parcel constructor, and newArray makes typed arrays of the requested size.
     */
    public static final Creator<CartoonAI> CREATOR = new Creator<CartoonAI>() {
        @Override
        public CartoonAI createFromParcel(Parcel in) {
            return new CartoonAI(in);
        }

        @Override
        public CartoonAI[] newArray(int size) {
            return new CartoonAI[size];
        }
    };

    /**
     * Reads the values in exactly the order writeToParcel writes them: name, desc, style,
     * category, enable, icon, lottie, bitmap, selected, api, url, token, apiType, uriSaved,
     * premium. Changing one method without the other shifts every later field.
     */
    protected CartoonAI(Parcel in) {
        name = in.readString();
        desc = in.readString();
        style = in.readString();
        category = in.readString();
        // Each boolean travels as one byte: writeToParcel writes 1 or 0, and any nonzero byte
        // reads back as true.
        enable = in.readByte() != 0;
        icon = in.readString();
        lottie = in.readString();
        // The ParcelableBitmap class loader is needed to rebuild the nested object, and a bitmap
        // written as null comes back as null.
        bitmap = in.readParcelable(ParcelableBitmap.class.getClassLoader());
        selected = in.readByte() != 0;
        // Returns null when writeStringList was given a null list.
        api = in.createStringArrayList();
        url = in.readString();
        token = in.readString();
        apiType = in.readString();
        uriSaved = in.readString();
        premium = in.readByte() != 0;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getCategory() {
        return category;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }


    public String getLottie() {
        return lottie;
    }

    public void setLottie(String lottie) {
        this.lottie = lottie;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<String> getApi() {
        return api;
    }

    public void setApi(List<String> api) {
        this.api = api;
    }

    public String getApiType() {
        return apiType;
    }

    public void setApiType(String apiType) {
        this.apiType = apiType;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public ParcelableBitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(ParcelableBitmap bitmap) {
        this.bitmap = bitmap;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getUriSaved() {
        return uriSaved;
    }

    public void setUriSaved(String uriSaved) {
        this.uriSaved = uriSaved;
    }

    public boolean isPremium() {
        return premium;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    /**
     * Object.clone makes a shallow copy, so the api list and the bitmap holder are shared, and
     * changing them through the clone also changes the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Reports no special contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeString(desc);
        parcel.writeString(style);
        parcel.writeString(category);
        parcel.writeByte((byte) (enable ? 1 : 0));
        parcel.writeString(icon);
        parcel.writeString(lottie);
        parcel.writeParcelable(bitmap, i);
        parcel.writeByte((byte) (selected ? 1 : 0));
        parcel.writeStringList(api);
        parcel.writeString(url);
        parcel.writeString(token);
        parcel.writeString(apiType);
        parcel.writeString(uriSaved);
        parcel.writeByte((byte) (premium ? 1 : 0));
    }
}

// Stand-in for the Maps SDK's MapStyleOptions, under the name the app's MapFragment makes (h6.e_2):
// the style JSON, parcelable as the real one is.
package h6;

import android.os.Parcel;
import android.os.Parcelable;

public final class e_2 implements Parcelable {
    public static final Parcelable.Creator<e_2> CREATOR = new Parcelable.Creator<e_2>() {
        @Override
        public e_2 createFromParcel(Parcel source) {
            return new e_2(source.readString());
        }

        @Override
        public e_2[] newArray(int size) {
            return new e_2[size];
        }
    };

    public final String json;

    public e_2(String json) {
        this.json = json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(json);
    }
}

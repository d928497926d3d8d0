/*
 * Reports a tapped country row to the owning CountryAdapter's listener, cast to
 * CountryPickHandler. A row whose displayed text is "more" in any letter case reports name "more"
 * with code "1". Any other row reports the model name and id at the stored position.
 */
package app.adapter;

import android.view.View;

import app.fragments.CountryPickHandler;

/**
 * Custom listener for country item.
 * */
public class CountryItemClickListener implements View.OnClickListener {


    public final CountryAdapter adapter;
    public final CountryAdapter.CountryViewHolder holder;
    public final int position;

    public CountryItemClickListener(CountryAdapter adapter, CountryAdapter.CountryViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        // The choice uses the text on screen, not the model. The cast throws ClassCastException
        // when the listener is not a CountryPickHandler.
        if (holder.nameText.getText().toString().equalsIgnoreCase("more")) {

            ((CountryPickHandler) adapter.listener).onCountryPicked("more", "1");
        } else {

            ((CountryPickHandler) adapter.listener).onCountryPicked(adapter.countries.get(position).getName(), adapter.countries.get(position).getId());
        }

    }
}

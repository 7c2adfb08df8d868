/*
 * Shows nations in a RecyclerView as rows with a flag, a name and a radio button, and tracks which
 * one is selected. The selection starts from the language stored in CurrencyPrefs. Each time a row
 * is bound, it is checked if its name matches selectedName, ignoring case. A click on a row goes
 * to NationClickListener, which changes selectedName, tells the OnNationSelectedListener and
 * redraws every row so the radio buttons follow the new name.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrilia.currencyconverter2.R;

import app.ads.CurrencyPrefs;
import app.currency.data.NationItem;

import java.util.List;

public class NationAdapter extends RecyclerView.Adapter<NationAdapter.NationViewHolder>
{
    
    public Context context;
    public List<NationItem> nations;
    public OnNationSelectedListener listener;
    public String selectedName;
    public int selectedIndex;
    
    
    public NationAdapter(Context context, List<NationItem> nations, OnNationSelectedListener listener)
    {
        this.context = context;
        this.nations = nations;
        this.listener = listener;
        // onBindViewHolder calls toLowerCase on selectedName, so a null value here would throw on
        // the first bind.
        this.selectedName = CurrencyPrefs.Companion.getLanguage(this.context);

    }
    
    @Override
    public int getItemCount()
    {
        return nations.size();
    }
    
    @Override
    public void onBindViewHolder(@NonNull NationViewHolder holder, int position)
    {
        holder.nameView.setText(nations.get(position).name);
        holder.flagView.setImageDrawable(context.getResources().getDrawable(nations.get(position).iconRes));
        
        // selectedIndex is overwritten on every bind, so after a pass it holds only the result for
        // the last row bound. For example, selectedName "English" and row name "english" match, so
        // this row's index is stored and its radio button is checked.
        if(selectedName.toLowerCase().equals(nations.get(position).name.toLowerCase())){
            this.selectedIndex = position;
        } else {
            this.selectedIndex = -1;
        }
        
        holder.radioButton.setChecked(position == selectedIndex);

        // The tag stores this row's position, and NationClickListener reads it back as the new
        // selectedIndex.
        holder.radioButton.setTag(Integer.valueOf(position));
        
        // A new listener is made on every bind and captures the current position and holder, so a
        // recycled row always reports the position it now shows.
        holder.rowLayout.setOnClickListener(new NationClickListener(this, position, holder));
    }
    
    @NonNull
    @Override
    public NationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.item_nation, parent, false);
        return new NationViewHolder(view);
    }
    
    public class NationViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView flagView;
        public TextView nameView;
        public RadioButton radioButton;
        public LinearLayout rowLayout;

        public NationViewHolder(@NonNull View itemView)
        {
            super(itemView);
            
            flagView = itemView.findViewById(R.id.nation_flag);
            nameView = itemView.findViewById(R.id.nation_name);
            radioButton = itemView.findViewById(R.id.nation_rb);
            rowLayout = itemView.findViewById(R.id.ln_nation);
        }
    }
    
    /**
     * Receives the name of the row the user clicked, after selectedName has been updated.
     */
    public interface OnNationSelectedListener{
        void onNationSelected(String name);
    }
}

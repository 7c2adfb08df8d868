/*
 * Handles a click on one nation row. It records that row's name as the adapter's selection, passes
 * the name to the adapter's listener, and then redraws all rows so the radio buttons follow the
 * new name.
 */
package app.adapter;

import android.view.View;

public class NationClickListener implements View.OnClickListener
{

    public final NationAdapter adapter;
    public final int position;
    public final NationAdapter.NationViewHolder holder;
    
    
    
    
    public NationClickListener(NationAdapter adapter, int position, NationAdapter.NationViewHolder holder)
    {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }
    
    @Override
    public void onClick(View view)
    {
        adapter.selectedName = adapter.nations.get(this.position).name;
        adapter.listener.onNationSelected(adapter.selectedName);
        // The tag holds the position set in onBindViewHolder, but the full rebind below recomputes
        // selectedIndex for each row anyway.
        adapter.selectedIndex = (Integer) this.holder.radioButton.getTag();
        adapter.notifyDataSetChanged();
    }
}

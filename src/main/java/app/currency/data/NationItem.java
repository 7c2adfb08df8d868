/*
 * Pairs a drawable resource id for a flag with a nation name, as one row of NationAdapter.
 */
package app.currency.data;

public class NationItem
{
    public int iconRes;
    public String name;
    
    public NationItem(int iconRes, String name)
    {
        this.iconRes = iconRes;
        this.name = name;
    }
}

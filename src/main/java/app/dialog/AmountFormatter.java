/*
 * Groups the integer part of an amount into threes with spaces and keeps any fractional part, so
 * "1234567,5" becomes "1 234 567.5". The TextWatcher callbacks are empty, so only the static
 * format method does any work.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import java.util.StringTokenizer;

public class AmountFormatter implements TextWatcher
{


    public static String format(String amount_s)
    {

        // A comma counts as a decimal point, so "12,5" and "12.5" give the same result.
        String amount = amount_s.replace(",", ".");
        StringTokenizer st = new StringTokenizer(amount, ".");
        String l = "";
        String r = "";
        // Only the first two tokens are used, so "1.2.3" becomes "1.2".
        if(st.countTokens() > 1){
            l = st.nextToken();
            r = st.nextToken();
        } else {
            l = amount;
            r = "";
        }
        String l_new = "";
        int i = l.length()-1;
        // Reached when the input ends in a point with no fraction, such as "1234." becoming "1
        // 234.". An empty string throws here because charAt(-1) is out of range.
        if(l.charAt(l.length()-1) == '.'){
            l_new = "."+l_new;
            i--;
        }
        // Insert a space between every group of three digits, right to left
        int count_digit = 0;
        // The digits are read from right to left, and a space is placed before each completed
        // group of three. For "1234567" this gives "1 234 567".
        while(i>=0){
            if(count_digit == 3){
                l_new = " "+l_new;
                count_digit = 0;
            }
            l_new = l.charAt(i) + l_new;
            i--;
            count_digit++;
        }
        if(r.length() > 0){
            l_new+=("."+r);
        }
        Log.i("213123", l_new);
        return l_new;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    @Override
    public void afterTextChanged(Editable s)
    {
    }
}

/*
 * License key request panel for the Teamwork Server. It sets the request address and adds a fixed
 * version query parameter when the URL buffer is still empty.
 */
package app.teamwork.setup;

import app.license.file.KeyRequestPanel;
import app.product2.Product;

public class KeyDownloadSource extends KeyRequestPanel
{
    @Override
    protected String getRequestUrl()
    {
        return "https://keys.vendor.example/key/install.jsp";
    }

    @Override
    protected void appendProductParam(Product product, StringBuffer url)
    {
        if (url.length() == 0)
        {
            url.append("?version=");
            url.append("18.1");
        }
    }
}

/*
 * Read-only view of one RSS 2.0 feed entry; each getter that returns null makes RSSCreater leave
 * that element out of the item.
 */
package galnelio.help.rss.v20;

import java.util.Date;

public interface Iitem {
    
    public String getTitle();
    public String getLink();
    public String getDescription();
    public String getAuthor();
    public String getCategory();
    public String getComments();
    public String getEnclosure();
    public String getGuid();
    public Date getPubDate();
    public String getSource();
    
    
}

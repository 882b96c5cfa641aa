/*
 * Base implementation of Iitem in which every getter returns null, so a subclass overrides only
 * the fields it has and RSSCreater omits the rest from the generated item.
 */
package galnelio.help.rss.v20;

import java.util.Date;

public class IitemAdapter implements Iitem{

    public String getAuthor() {
        return null;
    }

    public String getCategory() {
        return null;
    }

    public String getComments() {
        return null;
    }

    public String getDescription() {
        return null;
    }

    public String getEnclosure() {
        return null;
    }

    public String getGuid() {
        return null;
    }

    public String getLink() {
        return null;
    }

    public Date getPubDate() {
        return null;
    }

    public String getSource() {
        return null;
    }

    public String getTitle() {
        return null;
    }

}

/*
 * Builds an RSS 2.0 document as a single string. The constructor takes the three required channel
 * fields, setters fill the optional ones, addItem queues entries, and create assembles everything.
 * create writes the XML declaration, then each non-null channel field as an element, then one item
 * block per queued entry through the inner ItemTag, then the closing tags. Text fields pass
 * through escape, dates go through a GMT formatter, and a few structured fields are inserted as
 * given. Nothing is written until create is called, and it can be called repeatedly because it
 * reads the fields but never changes them.
 */
package galnelio.help.rss.v20;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * RSS2.0
 */
public class RSSCreater {
    
    /* channel */
    private String title;
    private String link;
    private String description;
    
    /* optional */
    private String language;
    private String copyright;
    private String manageingEditor;
    private String webmaster;
    private Date pubDate;
    private Date lastBuildDate;
    private String category;
    private String docs;
    private String cloud;
    private String ttl;
    private String image;
    private String rating;
    private String textInput;
    private String skipHours;
    private String skipDays;
    
    /**
     * Queued entries: Iitem objects (or null, which create skips), cast back when the feed is
     * built and replaceable as a whole by setList.
     */
    private List list = null;
    
    /**
     * When null, the declaration has no encoding attribute; the value only labels the output,
     * since create returns a String, not bytes.
     */
    private String xmlEncoding;
    
    /**
     * Line ending is CRLF and the indent unit is a tab, both fixed in the constructor; channel
     * children get two tabs and item children three.
     */
    private String newline;
    private String tab;
    
    /**
     * Any of the three may be null, in which case create omits that element.
     */
    public RSSCreater(String title, String link, String description) {
        this.title = title;
        this.link = link;
        this.description = description;
        this.newline = "\r\n";
        this.tab = "\t";
        this.list = new ArrayList();
    }
    
    public void setXMLEncoding(String encoding) {
        xmlEncoding = encoding;
    }
    
    /**
     * Call order is the order of items in the output; the same item added twice appears twice.
     */
    public void addItem(Iitem item) {
        list.add(item);
    }
    
    /**
     * Rebuilds the whole document on every call by string concatenation, so the cost grows with
     * the item count and the text length.
     */
    public String create() {
        String gap = "";
        // The pattern yields an abbreviated English day, a comma, a two-digit day, an English
        // month abbreviation, a four-digit year, 24-hour time and a literal GMT; Locale.US keeps
        // the names English whatever the default locale is, and the time zone set next makes the
        // literal GMT match the printed time.
        SimpleDateFormat df = new SimpleDateFormat("EEE',' dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        df.setTimeZone(TimeZone.getTimeZone("GMT"));
        
        if(xmlEncoding==null) {
            gap += "<?xml version=\"1.0\"?>" + newline;
        } else {
            gap += "<?xml version=\"1.0\" encoding=\"" + xmlEncoding + "\"?>" + newline;
        }
        gap += "<rss version=\"2.0\">" + newline;
            gap += tab + "<channel>" + newline;
        
        // Channel elements are emitted in alphabetical order of tag name, not in field order, and
        // each is skipped while its field is null.
        if(category!=null) {
            gap += tab + tab + "<category>" + escape(category) + "</category>" + newline;
        }
        if(cloud!=null) {
            // cloud, image, skipDays, skipHours and textInput are inserted unescaped, which lets a
            // caller supply their child elements as markup; any & or < in them goes out as is.
            gap += tab + tab + "<cloud>" + cloud + "</cloud>" + newline;
        }
        if(copyright!=null) {
            gap += tab + tab + "<copyright>" + escape(copyright) + "</copyright>" + newline;
        }
        if(description!=null) {
            gap += tab + tab + "<description>" + escape(description) + "</description>" + newline;
        }
        if(docs!=null) {
            gap += tab + tab + "<docs>" + escape(docs) + "</docs>" + newline;
        }
        if(image!=null) {
            gap += tab + tab + "<image>" + image + "</image>" + newline;
        }
        if(language!=null) {
            gap += tab + tab + "<language>" + escape(language) + "</language>" + newline;
        }
        if(lastBuildDate!=null) {
            gap += tab + tab + "<lastBuildDate>" + df.format(lastBuildDate) + "</lastBuildDate>" + newline;
        }
        if(link!=null) {
            gap += tab + tab + "<link>" + escape(link) + "</link>" + newline;
        }
        if(manageingEditor!=null) {
            // The field keeps its own spelling, but the emitted tag is managingEditor.
            gap += tab + tab + "<managingEditor>" + escape(manageingEditor) + "</managingEditor>" + newline;
        }
        if(pubDate!=null) {
            gap += tab + tab + "<pubDate>" + df.format(pubDate) + "</pubDate>" + newline;
        }
        if(rating!=null) {
            gap += tab + tab + "<rating>" + escape(rating) + "</rating>" + newline;
        }
        if(skipDays!=null) {
            gap += tab + tab + "<skipDays>" + skipDays + "</skipDays>" + newline;
        }
        if(skipHours!=null) {
            gap += tab + tab + "<skipHours>" + skipHours + "</skipHours>" + newline;
        }
        if(textInput!=null) {
            gap += tab + tab + "<textInput>" + textInput + "</textInput>" + newline;
        }
        if(title!=null) {
            gap += tab + tab + "<title>" + escape(title) + "</title>" + newline;
        }
        if(ttl!=null) {
            gap += tab + tab + "<ttl>" + escape(ttl) + "</ttl>" + newline;
        }
        if(webmaster!=null) {
            gap += tab + tab + "<webMaster>" + escape(webmaster) + "</webMaster>" + newline;
        }
        
        /* item Tag */
        ItemTag tag = null;
        for(int i=0; i<list.size(); i++) {
            tag = new ItemTag((Iitem)list.get(i));
            gap += tag.getTag();
        }
        
        
            gap += tab + "</channel>" + newline;
        gap += "</rss>" + newline;
        return gap;
    }
    
    public void setTtl(String ttl) {
        this.ttl = ttl;
    }
    public void setCategory(String category) {
        this.category = category;
    }
    public void setCloud(String cloud) {
        this.cloud = cloud;
    }
    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }
    public void setDocs(String docs) {
        this.docs = docs;
    }
    public void setImage(String image) {
        this.image = image;
    }
    public void setLanguage(String language) {
        this.language = language;
    }
    public void setLastBuildDate(Date lastBuildDate) {
        this.lastBuildDate = lastBuildDate;
    }
    /**
     * Replaces the queue and drops items added before; later addItem calls write into the given
     * list.
     */
    public void setList(List list) {
        this.list = list;
    }
    public void setManageingEditor(String manageingEditor) {
        this.manageingEditor = manageingEditor;
    }
    public void setPubDate(Date pubDate) {
        this.pubDate = pubDate;
    }
    public void setRating(String rating) {
        this.rating = rating;
    }
    public void setSkipDays(String skipDays) {
        this.skipDays = skipDays;
    }
    public void setSkipHours(String skipHours) {
        this.skipHours = skipHours;
    }
    public void setTextInput(String textInput) {
        this.textInput = textInput;
    }
    public void setWebmaster(String webmaster) {
        this.webmaster = webmaster;
    }
    
    
    
    /* text of an element, with the XML markup characters escaped */
    private static String escape(String value) {
        // & is replaced first so the ampersands introduced by the later replacements are not
        // escaped again: a<b becomes a&lt;b, whereas replacing & last would give a&amp;lt;b.
        // Apostrophes are left as is, and a null value throws NullPointerException, which is why
        // every caller tests for null first.
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
    
    /**
     * Renders one entry with its own newline and tab copies, which match the outer CRLF and tab.
     */
    private class ItemTag {
        
        Iitem item;
        String newline;
        String tab;
        
        ItemTag(Iitem item) {
            this.item = item;
            this.newline = "\r\n";
            this.tab = "\t";
        }
        
        String getTag() {
            SimpleDateFormat df = new SimpleDateFormat("EEE',' dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
            df.setTimeZone(TimeZone.getTimeZone("GMT"));

            // A null entry contributes nothing rather than an empty item element.
            if(item==null) return "";
            
            String gap = tab + tab + "<item>" + newline;
                
                // title comes first, then the other elements in alphabetical order; each getter is
                // called twice, once for the null test and once for the value.
                if(item.getTitle()!=null) {
                    gap += tab + tab + tab + "<title>" + escape(item.getTitle()) + "</title>" + newline;
                }
                if(item.getAuthor()!=null) {
                    gap += tab + tab + tab + "<author>" + escape(item.getAuthor()) + "</author>" + newline;
                }
                if(item.getCategory()!=null) {
                        gap += tab + tab + tab + "<category>" + escape(item.getCategory()) + "</category>" + newline;
                }
                if(item.getComments()!=null) {
                        gap += tab + tab + tab + "<comments>" + escape(item.getComments()) + "</comments>" + newline;
                }
                if(item.getDescription()!=null) {
                        gap += tab + tab + tab + "<description>" + escape(item.getDescription()) + "</description>" + newline;
                }
                if(item.getEnclosure()!=null) {
                        gap += tab + tab + tab + "<enclosure>" + escape(item.getEnclosure()) + "</enclosure>" + newline;
                }
                if(item.getGuid()!=null) {
                        gap += tab + tab + tab + "<guid>" + escape(item.getGuid()) + "</guid>" + newline;
                }
                if(item.getLink()!=null) {
                        gap += tab + tab + tab + "<link>" + escape(item.getLink()) + "</link>" + newline;
                }
                if(item.getPubDate()!=null) {
                        gap += tab + tab + tab + "<pubDate>" + df.format(item.getPubDate()) + "</pubDate>" + newline;
                }
                if(item.getSource()!=null) {
                        gap += tab + tab + tab + "<source>" + escape(item.getSource()) + "</source>" + newline;
                }
        
                
            gap += tab + tab + "</item>" + newline;
            
            return gap;
        }
    }


}

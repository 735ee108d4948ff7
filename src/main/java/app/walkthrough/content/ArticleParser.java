/*
 * Success callback for the article request made by ArticleContentViewModel.loadArticle. It
 * publishes the article, then splits the body HTML into plain HTML segments and media entries in
 * document order and publishes that list. Finally it starts one album or voice request for each
 * media entry whose id is not yet a key in the media map. The album and voice handlers later add
 * each loaded entry to that map, and this method reads the map on every parse to avoid repeat
 * requests.
 */
package app.walkthrough.content;

import android.text.TextUtils;

import app.data.evaluation.ApiClient;

import cn.seltador.ease.domain.model.ArticleContent;
import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.domain.model.Response;

import java.util.Optional;

import java.io.PrintStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import io.reactivex.functions.Consumer;

public final class ArticleParser implements Consumer {

    public final ArticleContentViewModel viewModel;

    public ArticleParser(ArticleContentViewModel articleContentViewModel) {
        super();
        this.viewModel = articleContentViewModel;
    }

    @Override
    public final void accept(Object value) {
        ArticleContentViewModel viewModel = this.viewModel;
        Response response = (Response) value;
        Objects.requireNonNull(viewModel);
        // An unsuccessful or empty response leaves all three view-model holders untouched.
        if (!response.isSuccess()) {
            return;
        }

        Object data = response.data;
        if (data == null) {
            return;
        }

        ArticleContent article = (ArticleContent) data;
        viewModel.article.i(article);

        // Build the document tree from the article HTML
        String source = article.content;
        org.jsoup.nodes.Document document = org.jsoup.Jsoup.parse(source);
        // offset is the end position in html of the last consumed media element. Each pass takes
        // the text from offset up to the next "<media" occurrence.
        int offset = 0;
        String html = document.body().html();

        // Split the HTML into text segments and <media> entries
        org.jsoup.select.Elements elements = document.getElementsByTag("media");
        ArrayList<Object> list = new ArrayList<>();
        Iterator<org.jsoup.nodes.Element> iterator = elements.iterator();
        int count = 0;
        while (iterator.hasNext()) {
            org.jsoup.nodes.Element element = iterator.next();
            PrintStream out = System.out;
            int next = count + 1;
            out.println(count);
            System.out.println(element.outerHtml());
            // This searches the string, not the element's position, so the k-th match is taken as
            // the k-th media element. For example, with html "ab<media id=\"7\"></media>cd", the
            // first pass yields segment "ab" and moves offset past the element's outerHtml. The
            // tail "cd" is then added after the loop.
            int index = html.indexOf("<media", offset);
            System.out.println("index: " + index);
            String segment = html.substring(offset, index);
            offset = index + element.outerHtml().length();
            // An empty segment, as between two adjacent media elements, is not added.
            if (!TextUtils.isEmpty(segment)) {
                list.add(segment);
            }
            ArticleContent.ArticleMedia media = new ArticleContent.ArticleMedia();
            media.type = element.attr("type");
            // The media entry is added only when its id attribute parses as a long. When it does
            // not, the entry is dropped, but its text is still consumed because offset has already
            // moved past it.
            parseId: {
                try {
                    org.jsoup.nodes.Attributes attributes = element.attributes();
                    media.targetId = Long.parseLong(attributes != null ? attributes.get("id") : "");
                } catch (NumberFormatException ignored) {
                    break parseId;
                }
                list.add(media);
            }
            count = next;
        }
        // The text after the last media element is always appended, even when empty, so the
        // published list has at least one item.
        list.add(html.substring(offset));
        viewModel.mediaList.i(list);

        // Load every media entry that is not in the map yet
        for (Object item : list) {
            if (!(item instanceof ArticleContent.ArticleMedia)) {
                continue;
            }

            ArticleContent.ArticleMedia media = (ArticleContent.ArticleMedia) item;
            // Skips any media whose targetId is already a key in the map. A null map counts as not
            // loaded.
            if ((Boolean) Optional.ofNullable((HashMap<Long, ContentBean>) viewModel.mediaMap.d())
                    .map(new MediaLoadedPredicate(media)).orElse(Boolean.FALSE)) {
                e.d.a.a.a.m0(e.d.a.a.a.L("media has loaded before: "), media.targetId);
                continue;
            }

            // Type "A" goes to the album request. Any other type, including a missing type
            // attribute, is requested as voice.
            if ("A".equals(media.type)) {
                // Each handler receives the same media object that sits in the published list.
                // Setting albumContent or voiceContent on it therefore also changes what the list
                // refers to.
                ApiClient.getInstance(1).getAlbum(media.targetId).h(new AlbumResponseHandler(viewModel, media), new AlbumErrorHandler(viewModel));
                continue;
            }

            ApiClient.getInstance(1).getVoice(media.targetId).h(new VoiceResponseHandler(viewModel, media), new VoiceErrorHandler(viewModel));
        }
    }
}

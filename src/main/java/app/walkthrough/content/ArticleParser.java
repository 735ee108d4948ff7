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

/**
 * Handles the article response by publishing the article, splitting its HTML into text and media
 * items, and requesting each media item not yet loaded.
 */
public final class ArticleParser implements s.a.r.c {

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
        // A failed response or empty data leaves all LiveData unchanged.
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
        y.a.f.b treeBuilder = new y.a.f.b();
        StringReader reader = new StringReader(source);
        y.a.f.g parser = new y.a.f.g(treeBuilder);
        y.a.c.c.f(reader, "input");
        y.a.c.c.f("", "baseUri");
        y.a.c.c.e(parser);
        (treeBuilder.d = new y.a.e.f("")).k = parser;
        treeBuilder.a_4 = parser;
        treeBuilder.h_2 = parser.b;
        y.a.f.a charReader = new y.a.f.a(reader, 32768);
        treeBuilder.b = charReader;
        // Error tracking is on only when the parser allows a positive number of errors; otherwise
        // any error list is dropped.
        int maxErrors = parser.a.a;
        int offset = 0;
        int trackErrors;
        if (maxErrors > 0) {
            trackErrors = 1;
        } else {
            trackErrors = 0;
        }
        if (trackErrors != 0 && charReader.i == null) {
            charReader.i = new ArrayList<>(409);
            charReader.D();
        } else if (trackErrors == 0) {
            charReader.i = null;
        }
        treeBuilder.g = null;
        treeBuilder.c_4 = new y.a.f.j(treeBuilder.b, parser.a);
        treeBuilder.e_4 = new ArrayList<>(32);
        treeBuilder.i = new HashMap<>();
        treeBuilder.f_3 = "";
        treeBuilder.l = y.a.f.c.Initial;
        treeBuilder.m = null;
        treeBuilder.n = false;
        treeBuilder.o = null;
        treeBuilder.p = null;
        treeBuilder.q = new ArrayList<>();
        treeBuilder.r = new ArrayList<>();
        treeBuilder.s = new ArrayList<>();
        treeBuilder.t = new y.a.f.i.g();
        treeBuilder.u = true;
        treeBuilder.v = false;
        y.a.f.j tokeniser = treeBuilder.c_4;
        y.a.f.i.j eof = y.a.f.i.j.EOF;
        // The tokeniser is advanced until it has a token ready. Pending characters are emitted
        // before the stored token, and the loop ends after the EOF token has been processed.
        while (true) {
            if (!tokeniser.e_4) {
                tokeniser.c_4.f(tokeniser, tokeniser.a_4);
                continue;
            }
            StringBuilder pending = tokeniser.g;
            y.a.f.i token;
            if (pending.length() != 0) {
                String text = pending.toString();
                pending.delete(0, pending.length());
                y.a.f.i.c charToken = tokeniser.l;
                token = charToken;
                charToken.d = text;
                tokeniser.f = null;
            } else {
                String pendingText = tokeniser.f;
                if (pendingText != null) {
                    y.a.f.i.c charToken = tokeniser.l;
                    charToken.d = pendingText;
                    tokeniser.f = null;
                    token = charToken;
                } else {
                    tokeniser.e_4 = false;
                    token = tokeniser.d;
                }
            }
            treeBuilder.c(token);
            token.g();
            if (token.a_4 == eof) {
                break;
            }
        }

        // The reader and parser state are released once the whole input is consumed; only the
        // document is kept.
        treeBuilder.b.d();
        treeBuilder.b = null;
        treeBuilder.c_4 = null;
        treeBuilder.e_4 = null;
        treeBuilder.i = null;
        y.a.e.f document = treeBuilder.d;
        String html = document.G().E();

        // Split the HTML into text segments and <media> entries
        y.a.c.c.d("media");
        String query = w.o0.a.p("media").trim();
        y.a.g.c.a evaluator = new y.a.g.c.a(query);
        y.a.g.b elements = new y.a.g.b();
        y.a.g.d.a(new y.a.g.a(document, elements, evaluator), document);
        ArrayList<Object> list = new ArrayList<>();
        Iterator<y.a.e.h> iterator = elements.iterator();
        int count = 0;
        while (iterator.hasNext()) {
            y.a.e.h element = iterator.next();
            PrintStream out = System.out;
            int next = count + 1;
            out.println(count);
            System.out.println(element.p());
            // Each media element is matched to the next "<media" in the serialized HTML, so
            // element order and text order must agree. If no match is found, index is -1 and
            // substring throws.
            int index = html.indexOf("<media", offset);
            System.out.println("index: " + index);
            String segment = html.substring(offset, index);
            // The next search starts just after this element's outer HTML, so the text in between
            // becomes its own segment.
            offset = index + element.p().length();
            if (!TextUtils.isEmpty(segment)) {
                list.add(segment);
            }
            ArticleContent.ArticleMedia media = new ArticleContent.ArticleMedia();
            media.type = element.c("type");
            parseId: {
                try {
                    y.a.e.b attributes = element.g;
                    // A missing or non-numeric id makes the media entry be dropped, while the text
                    // before it is still kept.
                    media.targetId = Long.parseLong(attributes != null ? attributes.f("id") : "");
                } catch (NumberFormatException ignored) {
                    break parseId;
                }
                list.add(media);
            }
            count = next;
        }
        // The text after the last media element is always added, even when it is empty.
        list.add(html.substring(offset));
        viewModel.mediaList.i(list);

        // Load every media entry that is not in the map yet
        for (Object item : list) {
            if (!(item instanceof ArticleContent.ArticleMedia)) {
                continue;
            }

            ArticleContent.ArticleMedia media = (ArticleContent.ArticleMedia) item;
            // Media already in the map are skipped, so an id repeated in the article is requested
            // only once.
            if ((Boolean) Optional.ofNullable((HashMap<Long, ContentBean>) viewModel.mediaMap.d())
                    .map(new MediaLoadedPredicate(media)).orElse(Boolean.FALSE)) {
                e.d.a.a.a.m0(e.d.a.a.a.L("media has loaded before: "), media.targetId);
                continue;
            }

            // Type "A" is loaded as an album; every other type is loaded as a voice.
            if ("A".equals(media.type)) {
                ApiClient.getInstance(1).getAlbum(media.targetId).h(new AlbumResponseHandler(viewModel, media), new AlbumErrorHandler(viewModel));
                continue;
            }

            ApiClient.getInstance(1).getVoice(media.targetId).h(new VoiceResponseHandler(viewModel, media), new VoiceErrorHandler(viewModel));
        }
    }
}

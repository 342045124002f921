package mentor.utilities.buildtext;

import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Messages built from a model whose tokens (@chave@) are replaced by values.
 */
public class BuildMensagem {

    /**
     * The keys of the tokens of the text, in the order they appear.
     */
    public Object[] getReplaceTokens(String texto) {
        List<String> chaves = new ArrayList<String>();
        for (Object o : ToolString.getReplaceTokens(texto)) {
            chaves.add(((StringToken) o).getChave());
        }
        return chaves.toArray();
    }

    public String build(String texto, HashMap valores) {
        return ToolString.build(texto, valores);
    }
}

/*
 * Fills an e-mail model from a client-contact record: each token found in the model is mapped by a
 * switch to text taken from the record, and the collected map is handed to ToolString.build for
 * the replacement.
 */
package mentor.utilities.relclientecontsistemas;

import com.touchcomp.basementor.model.vo.RelPessoaContato;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.HashMap;

import mentorcore.tools.DateUtil;

/**
 * The texts of the e-mails about a contact with a system client.
 */
public class RelClienteContSistemaUtilities {

    /**
     * The model with its tokens (@nrProtocolo@, @dataRelacionamento@, @dataPrevFinalizacao@,
     * @assunto@, @solucao@, @contato@, @usuario@, @usuarioResponsavel@) replaced by the contact's
     * data; other tokens stay as they are.
     */
    public static String getTextoEmail(String modelo, RelPessoaContato rel) {
        HashMap valores = new HashMap();
        // A token that appears more than once only overwrites its map entry with the same value.
        for (Object o : ToolString.getReplaceTokens(modelo)) {
            String chave = ((StringToken) o).getChave();
            Object valor = getValor(chave, rel);
            // Only unknown keys come back null and stay out of the map; known keys whose data is
            // missing map to an empty string, so their token is blanked rather than kept.
            if (valor != null) {
                valores.put(chave, valor);
            }
        }
        return ToolString.build(modelo, valores);
    }

    private static Object getValor(String chave, RelPessoaContato rel) {
        switch (chave) {
            case "nrProtocolo":
                return rel.getNrProtocolo() != null ? rel.getNrProtocolo() : "";
            case "dataRelacionamento":
                // A null date becomes empty text instead of reaching DateUtil.dateToStr.
                return rel.getDataRelacionamento() != null ? DateUtil.dateToStr(rel.getDataRelacionamento()) : "";
            case "dataPrevFinalizacao":
                return rel.getDataPrevFinalizacao() != null ? DateUtil.dateToStr(rel.getDataPrevFinalizacao()) : "";
            case "assunto":
                return rel.getAssunto() != null ? rel.getAssunto() : "";
            case "solucao":
                return rel.getSolucao() != null ? rel.getSolucao() : "";
            case "contato":
                // Either the client user or its person may be null, and both cases give an empty
                // name.
                return rel.getUsuarioCliContSistemas() != null && rel.getUsuarioCliContSistemas().getPessoa() != null
                        ? rel.getUsuarioCliContSistemas().getPessoa().getNome() : "";
            case "usuario":
                return nome(rel.getUsuario());
            case "usuarioResponsavel":
                return nome(rel.getUsuarioResponsavel());
            default:
                return null;
        }
    }

    /**
     * Shared by the usuario and usuarioResponsavel tokens, so a missing user or person yields
     * empty text instead of a NullPointerException.
     */
    private static String nome(Usuario usuario) {
        return usuario != null && usuario.getPessoa() != null ? usuario.getPessoa().getNome() : "";
    }
}

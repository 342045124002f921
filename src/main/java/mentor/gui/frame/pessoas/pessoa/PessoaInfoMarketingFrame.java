/*
 * A read-only dialog that turns a Pessoa into labelled text lines, one line for each value that is
 * present, and puts them in a scrolling text area. Each call to showPessoa rebuilds the whole
 * text.
 */
package mentor.gui.frame.pessoas.pessoa;

import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Pessoa;

import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTextArea;

import javax.swing.JDialog;

/**
 * Shows a person's name, documents, contacts and address, as found by the main window's people
 * search.
 */
public class PessoaInfoMarketingFrame extends JDialog {

    /**
     * The single text area. showPessoa replaces its whole content on each call, so nothing from a
     * person shown earlier remains.
     */
    private final ContatoTextArea txtInfo = new ContatoTextArea();

    public PessoaInfoMarketingFrame() {
        setTitle("Informações da pessoa");
        // Not editable, so the shown text changes only when showPessoa rebuilds it.
        txtInfo.setEditable(false);
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(txtInfo);
        getContentPane().add(scroll);
    }

    /**
     * pessoa must not be null, because its getters are called directly. A missing complement or
     * address just leaves out the lines that depend on it.
     */
    public void showPessoa(Pessoa pessoa) {
        StringBuilder sb = new StringBuilder();
        linha(sb, "Nome", pessoa.getNome());
        linha(sb, "Nome fantasia", pessoa.getNomeFantasia());
        Complemento c = pessoa.getComplemento();
        if (c != null) {
            linha(sb, "CNPJ/CPF", c.getCnpj());
            linha(sb, "Inscrição estadual", c.getInscEst());
            linha(sb, "Telefone", c.getFone1());
            linha(sb, "Celular", c.getCel1());
            linha(sb, "E-mail", c.getEmailPrincipal());
        }
        Endereco e = pessoa.getEndereco();
        if (e != null) {
            // This string is built by concatenation, so it is never null and linha always adds the
            // line. A missing part shows as the text null, for example "Rua A, null - Centro".
            linha(sb, "Endereço", e.getLogradouro() + ", " + e.getNumero() + " - " + e.getBairro());
            if (e.getCidade() != null) {
                linha(sb, "Cidade", e.getCidade().getDescricao() + (e.getCidade().getUf() != null ? " - " + e.getCidade().getUf().getSigla() : ""));
            }
        }
        txtInfo.setText(sb.toString());
    }

    /**
     * Appends "rotulo: valor" and a newline, but only when the value is not null, so absent fields
     * leave no empty label. An empty string still gets a line.
     */
    private void linha(StringBuilder sb, String rotulo, Object valor) {
        if (valor != null) {
            sb.append(rotulo).append(": ").append(valor).append('\n');
        }
    }
}

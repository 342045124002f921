/*
 * Edits one question and answer record: its identifier, description and key words, plus the
 * problem and solution texts in scrolling areas. The constructor lays out each label above its
 * field. The copy methods move the five fields between currentObject and the screen.
 * isValidBeforeSave requires a description and then a solution, in that order.
 */
package mentor.gui.frame.controleinterno.perguntaresposta;

import com.touchcomp.basementor.model.vo.PerguntasRespostas;

import contato.swing.ContatoLabel;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

/**
 * The questions and answers of the support base: a problem and its solution, with a description
 * and key words; the contact screen offers those of a resource and uses one as the solution of a
 * service.
 */
public class PerguntasRespostaFrame extends BasePanel {

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoTextField txtDescricao = new ContatoTextField();
    private final ContatoTextField txtPalavrasChave = new ContatoTextField();
    private final ContatoTextArea txtProblema = new ContatoTextArea();
    private final ContatoTextArea txtSolucao = new ContatoTextArea();

    public PerguntasRespostaFrame() {
        setLayout(new GridBagLayout());
        txtDescricao.setColumns(50);
        txtPalavrasChave.setColumns(50);
        // Line wrap keeps long text within the area's width instead of scrolling sideways.
        txtProblema.setLineWrap(true);
        txtSolucao.setLineWrap(true);
        JScrollPane scrollProblema = new JScrollPane(txtProblema);
        // The solution area gets more height than the problem area, 200 pixels against 120.
        scrollProblema.setPreferredSize(new Dimension(600, 120));
        JScrollPane scrollSolucao = new JScrollPane(txtSolucao);
        scrollSolucao.setPreferredSize(new Dimension(600, 200));
        // rotulos and campos are paired by index and must stay the same length.
        String[] rotulos = {"Identificador", "Descrição", "Palavras-chave", "Problema", "Solução"};
        Component[] campos = {txtIdentificador, txtDescricao, txtPalavrasChave, scrollProblema, scrollSolucao};
        for (int i = 0; i < campos.length; i++) {
            ContatoLabel lbl = new ContatoLabel();
            lbl.setText(rotulos[i]);
            GridBagConstraints c = new GridBagConstraints();
            // Field i sits at row i*2 + 1, under its label at row i*2; for i = 3 the label is at
            // row 6 and the problem area at row 7.
            c.gridy = i * 2;
            c.anchor = GridBagConstraints.NORTHWEST;
            c.insets = new Insets(5, 5, 0, 0);
            add(lbl, c);
            c = new GridBagConstraints();
            c.gridy = i * 2 + 1;
            c.anchor = GridBagConstraints.NORTHWEST;
            // From index 3 on, the two text areas fill their cells and take vertical weight, so
            // they share the spare height; the single-line fields keep their preferred size.
            c.fill = i >= 3 ? GridBagConstraints.BOTH : GridBagConstraints.NONE;
            c.weightx = 1.0;
            c.weighty = i >= 3 ? 1.0 : 0.0;
            c.insets = new Insets(0, 5, 0, 5);
            add(campos[i], c);
        }
    }

    @Override
    public void currentObjectToScreen() {
        PerguntasRespostas vo = (PerguntasRespostas) currentObject;
        // With no record the fields keep their content.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            txtPalavrasChave.setText(vo.getPalavrasChave());
            txtProblema.setText(vo.getProblema());
            txtSolucao.setText(vo.getSolucao());
        }
    }

    /**
     * Keeps the resources (menu nodes) of a question already saved.
     */
    @Override
    public void screenToCurrentObject() {
        PerguntasRespostas vo = currentObject instanceof PerguntasRespostas ? (PerguntasRespostas) currentObject : new PerguntasRespostas();
        // The identifier is copied back from its field along with the texts.
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getText());
        vo.setPalavrasChave(txtPalavrasChave.getText());
        vo.setProblema(txtProblema.getText());
        vo.setSolucao(txtSolucao.getText());
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        PerguntasRespostas vo = (PerguntasRespostas) currentObject;
        // This checks the record, so screenToCurrentObject must have copied the screen first. Only
        // the first missing field is reported, so with both fields empty the user sees just the
        // description message.
        if (!TextValidation.validateRequired(vo.getDescricao())) {
            DialogsHelper.showError("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getSolucao())) {
            DialogsHelper.showError("Campo solução é obrigatório.");
            txtSolucao.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getPerguntasRespostasDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }
}

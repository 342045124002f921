/*
 * Edits one observation for the taxpayer on the own note, reusing the shared observation screen.
 * The entity's identifier, billing observation and content are copied to and from the fields.
 * Validation asks for a billing observation and for every token in the content to be filled.
 * escreverObservacaoFinal concatenates the list's contents into the final observation field. Apart
 * from the entity class, it is the same code as the tax authority observation frame.
 */
package mentor.gui.frame.fiscal.notafiscalpropria;

import com.touchcomp.basementor.model.vo.ObservacaoNotaPropria;
import com.touchcomp.basementortools.tools.string.ToolString;
import mentor.dao.BaseDAO;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.estoque.componentesestnota.ObservacaoEstnotaFrame;
import mentor.validation.text.TextValidation;

/**
 * The own note's observations for the taxpayer (contribuinte), each one a billing observation with its tokens
 * filled in; the note frame holds the list.
 */
public class ObservacaoNotaFiscalPropriaFrame extends ObservacaoEstnotaFrame {

    @Override
    public void currentObjectToScreen() {
        ObservacaoNotaPropria vo = (ObservacaoNotaPropria) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            // The billing observation must be assigned before preencherObsFaturamento runs; the
            // stored content is then placed in the preview, overriding whatever that call put
            // there.
            obsFaturamento = vo.getObsFaturamento();
            preencherObsFaturamento();
            txtPrevisaoTexto.setText(vo.getConteudo());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A current object is reused so its unshown fields are kept; otherwise a fresh entity is
        // built from the fields.
        ObservacaoNotaPropria vo = currentObject != null ? (ObservacaoNotaPropria) currentObject : new ObservacaoNotaPropria();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setConteudo(txtPrevisaoTexto.getText());
        vo.setObsFaturamento(obsFaturamento);
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return BaseDAO.GENERIC_DAO;
    }

    @Override
    public boolean isValidBeforeSave() {
        ObservacaoNotaPropria vo = (ObservacaoNotaPropria) currentObject;
        if (vo == null) {
            return false;
        }
        if (!TextValidation.validateRequired(vo.getObsFaturamento())) {
            DialogsHelper.showError("Selecione uma Observação de Faturamento!");
            txtCodigoObsFaturamento.requestFocus();
            return false;
        }
        // A non-empty token list means a placeholder is still in the text, for example one
        // complement left untyped, and the save is blocked.
        if (!ToolString.getReplaceTokens(vo.getConteudo()).isEmpty()) {
            DialogsHelper.showError("Informe os complementos da Observação!");
            txtCodigoObsFaturamento.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void escreverObservacaoFinal() {
        StringBuilder texto = new StringBuilder();
        for (Object o : getList()) {
            texto.append(((ObservacaoNotaPropria) o).getConteudo());
        }
        // A fresh FixedLengthDocument(5000) replaces the field's document before the joined text
        // is set; entries are appended back to back in list order.
        getTxtObservacaoFinal().setDocument(new FixedLengthDocument(5000));
        getTxtObservacaoFinal().setText(texto.toString());
    }
}

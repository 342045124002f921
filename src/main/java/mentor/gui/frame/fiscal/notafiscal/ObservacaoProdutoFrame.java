/*
 * Edits one ObservacaoEstNota by moving its identifier, billing observation and text between the
 * record and the inherited screen fields. Before saving, it checks that a billing observation is
 * chosen and that the text has no replacement tokens left. It writes the final observation by
 * joining the contents of every record in the inherited list. Persistence goes through the DAO
 * returned by getDAO.
 */
package mentor.gui.frame.fiscal.notafiscal;

import com.touchcomp.basementor.model.vo.ObservacaoEstNota;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.List;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.estoque.componentesestnota.ObservacaoEstnotaFrame;
import mentor.validation.text.TextValidation;

public class ObservacaoProdutoFrame extends ObservacaoEstnotaFrame {

    @Override
    public void currentObjectToScreen() {
        // A null current object leaves the screen as it was.
        ObservacaoEstNota vo = (ObservacaoEstNota) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            obsFaturamento = vo.getObsFaturamento();
            preencherObsFaturamento();
            txtPrevisaoTexto.setText(vo.getConteudo());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Always builds a new object instead of changing the loaded one, so only identificador,
        // conteudo and obsFaturamento are carried into currentObject.
        ObservacaoEstNota vo = new ObservacaoEstNota();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setConteudo(txtPrevisaoTexto.getText());
        vo.setObsFaturamento(obsFaturamento);
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getObservacaoEstnotaDAO();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        ObservacaoEstNota vo = (ObservacaoEstNota) currentObject;
        // Nothing has been built from the screen, so saving is refused without a message.
        if (vo == null) {
            return false;
        }
        // The two checks run in order: the billing observation must be present, then the text must
        // have no tokens left to replace. Either failure shows a message and moves focus to the
        // billing-observation code field.
        retValue = TextValidation.validateRequired(vo.getObsFaturamento());
        if (retValue == false) {
            DialogsHelper.showError("Selecione uma Observação de Faturamento!");
            txtCodigoObsFaturamento.requestFocus();
            return false;
        }

        List tokens = ToolString.getReplaceTokens(vo.getConteudo());
        // A non-empty token list means some placeholder in the text has not been filled in.
        retValue = tokens.isEmpty();
        if (retValue == false) {
            DialogsHelper.showError("Informe os complementos da Observação!");
            txtCodigoObsFaturamento.requestFocus();
            return false;
        }

        return retValue;
    }

    @Override
    public void escreverObservacaoFinal() {
        // Contents are joined in list order with no separator, so "A." and "B." give "A.B.".
        String stringConcatenada = "";
        for (int i = 0; i < getList().size(); i++) {
            ObservacaoEstNota observacaoOrdemCompra = (ObservacaoEstNota) getList().get(i);
            stringConcatenada += (observacaoOrdemCompra.getConteudo());
        }
        // Each call puts a new FixedLengthDocument(5000) on the field before the text is written.
        getTxtObservacaoFinal().setDocument(new FixedLengthDocument(5000));
        getTxtObservacaoFinal().setText(stringConcatenada);
    }
}

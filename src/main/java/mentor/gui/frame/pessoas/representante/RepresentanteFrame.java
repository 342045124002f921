/*
 * A PapelPessoaFrame screen that adds four percentage fields with two decimals and a
 * classification search panel to the inherited data panel. currentObjectToScreen copies a
 * Representante into the fields, and screenToCurrentObject copies them back. When the current
 * object is already a Representante, it is reused, so its identifier and the fields this screen
 * does not edit are kept; otherwise a new one is started. getDAO tells the base frame which DAO
 * stores the entity.
 */
package mentor.gui.frame.pessoas.representante;

import com.touchcomp.basementor.model.vo.ClassificacaoRepresentantes;
import com.touchcomp.basementor.model.vo.Representante;

import contato.swing.ContatoDoubleTextField;

import java.util.Date;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.pessoas.pessoa.PapelPessoaFrame;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * A representative (Representante): the person, the commission percentage and the shares of it
 * paid on invoicing, on payment and on due date, and the classification.
 */
public class RepresentanteFrame extends PapelPessoaFrame {

    /**
     * Each of the four commission fields holds two decimal places.
     */
    private final ContatoDoubleTextField txtPercentualComissao = new ContatoDoubleTextField(2);
    private final ContatoDoubleTextField txtComissaoFaturamento = new ContatoDoubleTextField(2);
    private final ContatoDoubleTextField txtComissaoPagamento = new ContatoDoubleTextField(2);
    private final ContatoDoubleTextField txtComissaoVencimento = new ContatoDoubleTextField(2);
    private final SearchEntityFrame pnlClassificacao = new SearchEntityFrame();

    public RepresentanteFrame() {
        super("Representante");
        Celulas.add(pnlDados, "% Comissão", txtPercentualComissao, 0, 0, 80);
        Celulas.add(pnlDados, "% no Faturamento", txtComissaoFaturamento, 1, 0, 80);
        Celulas.add(pnlDados, "% no Pagamento", txtComissaoPagamento, 2, 0, 80);
        Celulas.add(pnlDados, "% no Vencimento", txtComissaoVencimento, 3, 0, 80);
        // The search panel looks up classifications through the ClassificacaoRepresentantes DAO,
        // so the choice comes from stored records.
        pnlClassificacao.setBaseDAO(CoreDAOFactory.getInstance().getDAOClassificacaoRepresentantes());
        pnlClassificacao.getLblCustom().setText("Classificação");
        Celulas.addArea(pnlDados, null, pnlClassificacao, 0, 1, 4);
    }

    @Override
    public void currentObjectToScreen() {
        Representante vo = (Representante) currentObject;
        // With no current object there is nothing to show, and the fields keep what they already
        // had.
        if (vo == null) {
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        preencherPessoa(vo.getPessoa());
        txtPercentualComissao.setDouble(vo.getPercentualComissao());
        txtComissaoFaturamento.setDouble(vo.getComissaoFaturamento());
        txtComissaoPagamento.setDouble(vo.getComissaoPagamento());
        txtComissaoVencimento.setDouble(vo.getComissaoVencimento());
        pnlClassificacao.setAndShowCurrentObject(vo.getClassificacaoRepresentantes());
    }

    @Override
    public void screenToCurrentObject() {
        // Reusing the loaded object keeps its identifier and every value this screen does not set.
        // A new Representante is created only when nothing of that type is loaded.
        Representante vo = currentObject instanceof Representante ? (Representante) currentObject : new Representante();
        vo.setPessoa(pessoaDaTela());
        vo.setPercentualComissao(txtPercentualComissao.getDouble());
        vo.setComissaoFaturamento(txtComissaoFaturamento.getDouble());
        vo.setComissaoPagamento(txtComissaoPagamento.getDouble());
        vo.setComissaoVencimento(txtComissaoVencimento.getDouble());
        vo.setClassificacaoRepresentantes((ClassificacaoRepresentantes) pnlClassificacao.getCurrentObject());
        // The registration date is set once, the first time the object passes through here, and is
        // kept on later edits. For example, a representative registered earlier keeps its original
        // date.
        if (vo.getDataCadastro() == null) {
            vo.setDataCadastro(new Date());
        }
        // Assigned back so that a newly created Representante becomes the current object.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getRepresentanteDAO();
    }
}

package mentor.gui.frame.pcp.planejamentoproducaolinprod;

import com.touchcomp.basementor.model.vo.PlanejamentoProdLinhaProd;

import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.pcp.ordemservicoprodlinhaprod.relatorios.IndividualOPLinhaProdFormFrame;
import mentor.gui.frame.pcp.ordemservicoprodlinhaprod.relatorios.IndividualOPLinhaProdFrame;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.relatorios.IndividualPlanejLinProducaoFrame;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * The line production plans, found and shown with their number of items, for the reports of their
 * service orders.
 */
public class PlanejamentoProducaoLinProdFrame extends BasePanel {

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoTextField txtNumeroItens = new ContatoTextField();

    public PlanejamentoProducaoLinProdFrame() {
        setLayout(new GridBagLayout());
        addCampo("Identificador", txtIdentificador, 0);
        addCampo("Nº de Itens", txtNumeroItens, 1);
        txtIdentificador.setReadOnly();
        txtNumeroItens.setReadOnly();
    }

    private void addCampo(String titulo, java.awt.Component campo, int x) {
        ContatoLabel label = new ContatoLabel();
        label.setText(titulo);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = x;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(label, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = x;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = x == 0 ? 1.0 : 0.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(campo, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        PlanejamentoProdLinhaProd vo = (PlanejamentoProdLinhaProd) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtNumeroItens.setText(vo.getItemplanProdLinProd() != null ? String.valueOf(vo.getItemplanProdLinProd().size()) : null);
        }
    }

    @Override
    public void screenToCurrentObject() {
    }

    @Override
    public void newAction() throws ExceptionService {
        throw new ExceptionService("Os registros desta tela são gerados pelo Planejamento da Produção.");
    }

    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService("Os registros desta tela são gerados pelo Planejamento da Produção.");
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getPlanejamentoProdLinhaProdDAO();
    }

    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new IndividualPlanejLinProducaoFrame());
        relatorio.putPanel("Ordens de Serviço", new IndividualOPLinhaProdFrame());
        relatorio.putPanel("Formulação", new IndividualOPLinhaProdFormFrame());
        relatorio.setVisible(true);
    }

    @Override
    public void getFirstFocus() {
        txtIdentificador.requestFocus();
    }
}

package mentor.gui.frame.pcp.planejamentoproducaosobenc;

import com.touchcomp.basementor.model.vo.PlanejamentoProdSobEnc;

import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.pcp.ordemservicoprodsobenc.relatorios.IndividualOPSobEncFormFrame;
import mentor.gui.frame.pcp.ordemservicoprodsobenc.relatorios.IndividualOPSobEncFrame;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * The made-to-order production plans, found and shown with their number of items, for the reports
 * of their service orders.
 */
public class PlanejamentoProducaoSobEncFrame extends BasePanel {

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoTextField txtNumeroItens = new ContatoTextField();

    public PlanejamentoProducaoSobEncFrame() {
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
        PlanejamentoProdSobEnc vo = (PlanejamentoProdSobEnc) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtNumeroItens.setText(vo.getItemplanProdSobEnc() != null ? String.valueOf(vo.getItemplanProdSobEnc().size()) : null);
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
        return DAOFactory.getInstance().getDAOPlanejamentoProdSobEnc();
    }

    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Ordens de Serviço", new IndividualOPSobEncFrame());
        relatorio.putPanel("Formulação", new IndividualOPSobEncFormFrame());
        relatorio.setVisible(true);
    }

    @Override
    public void getFirstFocus() {
        txtIdentificador.requestFocus();
    }
}

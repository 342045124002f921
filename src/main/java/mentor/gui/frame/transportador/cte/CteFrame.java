/*
 * Shows a CT-e whose general observation is the only value copied back before saving. The
 * constructor lays out one label-and-field pair per row. currentObjectToScreen fills the fields
 * from the Cte and its CteInfo. confirmAction sends the object to the CT-e service's salvarCte and
 * keeps whatever the service returns. The single menu option builds a CancelamentoCte for the CT-e
 * on screen and opens it on CancelamentoCTeFrame, so a CT-e with an identifier must be loaded
 * first.
 */
package mentor.gui.frame.transportador.cte;

import com.touchcomp.basementor.model.vo.CancelamentoCte;
import com.touchcomp.basementor.model.vo.Cte;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.transportador.cancelamentocte.CancelamentoCTeFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * The transport documents (CT-e) issued: series, number, issue date, access key, the authority's
 * status and reason and the client who pays; the general observation is kept here. A CT-e built
 * by the collection order is saved here through the CT-e service, which numbers it. Its
 * cancellation is handed to the cancellation screen, which takes no New of its own.
 */
public class CteFrame extends BasePanel implements OptionMenuClass {

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoTextField txtSerie = new ContatoTextField();
    private final ContatoLongTextField txtNumero = new ContatoLongTextField();
    private final ContatoDateTextField txtDataEmissao = new ContatoDateTextField();
    private final ContatoTextField txtChave = new ContatoTextField();
    private final ContatoShortTextField txtStatus = new ContatoShortTextField();
    private final ContatoTextField txtMotivo = new ContatoTextField();
    private final ContatoTextField txtTomador = new ContatoTextField();
    private final ContatoTextArea txtObservacaoGeral = new ContatoTextArea();

    public CteFrame() {
        setLayout(new GridBagLayout());
        txtChave.setColumns(44);
        txtMotivo.setColumns(44);
        txtTomador.setColumns(44);
        txtObservacaoGeral.setLineWrap(true);
        JScrollPane scrollObservacao = new JScrollPane(txtObservacaoGeral);
        scrollObservacao.setPreferredSize(new Dimension(600, 100));
        String[] rotulos = {"Identificador", "Série", "Número", "Data Emissão", "Chave", "Status", "Motivo", "Tomador", "Observação Geral"};
        Component[] campos = {txtIdentificador, txtSerie, txtNumero, txtDataEmissao, txtChave, txtStatus, txtMotivo, txtTomador, scrollObservacao};
        // The two arrays are paired by index, so a new field needs its label at the same position.
        // Label i goes in grid row 2i and its field in row 2i+1; for example, Chave (i = 4) takes
        // rows 8 and 9.
        for (int i = 0; i < campos.length; i++) {
            // Every field except the scroll pane gets the client property ACCESS set to 0; the
            // observation area sits inside the pane and is not marked itself.
            if (campos[i] != scrollObservacao) {
                ((JComponent) campos[i]).putClientProperty("ACCESS", 0);
            }
            ContatoLabel lbl = new ContatoLabel();
            lbl.setText(rotulos[i]);
            GridBagConstraints c = new GridBagConstraints();
            c.gridy = i * 2;
            c.anchor = GridBagConstraints.NORTHWEST;
            c.insets = new Insets(5, 5, 0, 0);
            add(lbl, c);
            c = new GridBagConstraints();
            c.gridy = i * 2 + 1;
            c.anchor = GridBagConstraints.NORTHWEST;
            c.weightx = 1.0;
            // Only the last row, the observation, takes the spare height, so with the NORTHWEST
            // anchor the other rows stay packed at the top.
            c.weighty = i == campos.length - 1 ? 1.0 : 0.0;
            c.insets = new Insets(0, 5, 0, 5);
            add(campos[i], c);
        }
    }

    @Override
    public void currentObjectToScreen() {
        Cte vo = (Cte) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtSerie.setText(vo.getSerie());
            txtNumero.setLong(vo.getNumero());
            txtDataEmissao.setDate(vo.getDataEmissao());
            txtChave.setText(vo.getChaveCte());
            // Status and reason are read only when the CT-e has a CteInfo.
            if (vo.getCteInfo() != null) {
                txtStatus.setShort(vo.getCteInfo().getStatus());
                txtMotivo.setText(vo.getCteInfo().getMotivo());
            }
            // The tomador is shown through its toString, and a null tomador sets the text to null,
            // which leaves the field empty.
            txtTomador.setText(vo.getClienteTomador() != null ? vo.getClienteTomador().toString() : null);
            txtObservacaoGeral.setText(vo.getObservacaoGeral());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Any other current object, null included, is left as it is; no other field is copied
        // back.
        if (currentObject instanceof Cte) {
            ((Cte) currentObject).setObservacaoGeral(txtObservacaoGeral.getText());
        }
    }

    /**
     * A CT-e built by another screen (the collection order's "Gerar CTe") is saved here, numbered
     * on its first save; the screen builds none of its own.
     */
    @Override
    public boolean isValidBeforeSave() {
        // A null current object also fails this instanceof test, so it is refused with the same
        // message.
        if (!(currentObject instanceof Cte)) {
            DialogsHelper.showError("O CTe é gerado pela Ordem de Coleta ou pela importação de notas; aqui ele é salvo e alterado.");
            return false;
        }
        return true;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("cte", currentObject);
        // The object the service returns replaces the current one, so after saving the screen
        // holds the service's result and not the object that was sent.
        currentObject = ServiceFactory.getCteService().execute(r, "salvarCte");
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getCteDAO();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the observation, the one value that is written back on save.
        txtObservacaoGeral.requestFocus();
    }

    @Override
    public List getOptions() {
        List op = new ArrayList();
        // Id 1 is the only entry. processOption does not read the option's id, so any option opens
        // a cancellation.
        op.add(OptionMenu.newInstance().setIdOption(1).setTexto("Cancelar CTe"));
        return op;
    }

    /**
     * A new cancellation of the CT-e shown opens on the cancellation screen, which checks and
     * sends it when saved.
     */
    @Override
    public void processOption(OptionMenu option) {
        Cte cte = (Cte) currentObject;
        // A CT-e that was never saved has no identifier, so it cannot be cancelled from here.
        if (cte == null || cte.getIdentificador() == null) {
            DialogsHelper.showError("Primeiro, pesquise ou salve um CTe.");
            return;
        }
        CancelamentoCte cancelamento = new CancelamentoCte();
        cancelamento.setCte(cte);
        cancelamento.setEmpresa(StaticObjects.getLogedEmpresa());
        // The cancellation is stamped with the logged company and the current date, then opened
        // with state 1 on the cancellation screen.
        cancelamento.setDataCadastro(new Date());
        MenuDispatcher.gotToResource(LinkClass.newInstance(CancelamentoCTeFrame.class).setCurrentObject(cancelamento).setState(1));
    }
}

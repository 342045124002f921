/*
 * Edits one clean-up record whose items each point to a collaborator, a rescission or a
 * termination without a bond, shown in three tabs built by the same helper. Each tab searches its
 * own DAO, adds items not yet listed as not released, removes rows, and sets the liberado flag of
 * the selected rows to 1 or 0. currentObjectToScreen splits the record's single item list among
 * the three tables by the reference each item holds. screenToCurrentObject joins the tables back
 * into that list and fills the company and registration date when unset, and a save requires at
 * least one item.
 */
package mentor.gui.frame.rh.qualificacaocadastral.saneamentodadoscolaborador;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ItemSaneamentoDadosColaborador;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.SaneamentoDadosColaborador;
import com.touchcomp.basementor.model.vo.TerminoTrabSemVinculo;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JTabbedPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.rh.qualificacaocadastral.saneamentodadoscolaborador.model.ItemColaboradorSaneamentoDadosColaboradorTableModel;
import mentor.gui.frame.rh.qualificacaocadastral.saneamentodadoscolaborador.model.ItemRecisaoSaneamentoDadosColaboradorColumnModel;
import mentor.gui.frame.rh.qualificacaocadastral.saneamentodadoscolaborador.model.ItemRecisaoSaneamentoDadosColaboradorTableModel;
import mentor.gui.frame.rh.qualificacaocadastral.saneamentodadoscolaborador.model.ItemSaneamentoDadosColaboradorColumnModel;
import mentor.gui.frame.rh.qualificacaocadastral.saneamentodadoscolaborador.model.ItemTerminoSemVinculoColumnModel;
import mentor.gui.frame.rh.qualificacaocadastral.saneamentodadoscolaborador.model.ItemTerminoSemVinculoTableModel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * A clean-up of the collaborators' data: the collaborators, the rescissions and the terminations
 * without a bond it covers, a tab each; the rows checked are released.
 */
public class SaneamentoDadosColaboradorFrame extends BasePanel {

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoTextField txtObservacao = new ContatoTextField();
    private final ContatoTable tblColaboradores = new ContatoTable();
    private final ContatoTable tblRecisoes = new ContatoTable();
    private final ContatoTable tblTerminos = new ContatoTable();

    public SaneamentoDadosColaboradorFrame() {
        txtIdentificador.setEditable(false);
        tblColaboradores.setModel(new ItemColaboradorSaneamentoDadosColaboradorTableModel(new ArrayList()));
        tblColaboradores.setColumnModel(new ItemSaneamentoDadosColaboradorColumnModel());
        tblRecisoes.setModel(new ItemRecisaoSaneamentoDadosColaboradorTableModel(new ArrayList()));
        tblRecisoes.setColumnModel(new ItemRecisaoSaneamentoDadosColaboradorColumnModel());
        tblTerminos.setModel(new ItemTerminoSemVinculoTableModel(new ArrayList()));
        tblTerminos.setColumnModel(new ItemTerminoSemVinculoColumnModel());
        Celulas.add(this, "Identificador", txtIdentificador, 0, 0, 80);
        Celulas.add(this, "Observação", txtObservacao, 1, 0, 400);
        JTabbedPane abas = new JTabbedPane();
        abas.addTab("Colaboradores", aba(tblColaboradores, CoreDAOFactory.getInstance().getDAOColaborador()));
        abas.addTab("Rescisões", aba(tblRecisoes, DAOFactory.getInstance().getDAORecisao()));
        abas.addTab("Términos sem Vínculo", aba(tblTerminos, CoreDAOFactory.getInstance().getDAOTerminoTrabSemVinculo()));
        Celulas.addArea(this, null, abas, 0, 1, 3);
    }

    /**
     * Builds one tab around the given table; the add button captures the DAO, so each tab's finder
     * searches only its own kind of record.
     */
    private ContatoPanel aba(ContatoTable tabela, CoreBaseDAO dao) {
        ContatoPanel p = new ContatoPanel();
        ContatoButton adicionar = new ContatoButton();
        adicionar.setText("Adicionar");
        adicionar.addActionListener(e -> adicionar(tabela, FinderFrame.find(dao)));
        ContatoButton remover = new ContatoButton();
        remover.setText("Remover");
        remover.addActionListener(e -> tabela.deleteSelectedRowsFromStandardTableModel(true));
        ContatoButton liberar = new ContatoButton();
        liberar.setText("Liberar");
        // Liberar and Bloquear share one method and differ only in the flag: 1 releases and 0
        // blocks.
        liberar.addActionListener(e -> liberar(tabela, (short) 1));
        ContatoButton bloquear = new ContatoButton();
        bloquear.setText("Bloquear");
        bloquear.addActionListener(e -> liberar(tabela, (short) 0));
        Celulas.add(p, null, adicionar, 0, 0);
        Celulas.add(p, null, remover, 1, 0);
        Celulas.add(p, null, liberar, 2, 0);
        Celulas.add(p, null, bloquear, 3, 0);
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(tabela);
        Celulas.addArea(p, null, scroll, 0, 1, 5);
        return p;
    }

    /**
     * Each picked record not listed yet comes in as an item not released.
     */
    private void adicionar(ContatoTable tabela, List escolhidos) {
        if (escolhidos == null) {
            return;
        }
        List novos = new ArrayList();
        for (Object o : escolhidos) {
            boolean existe = false;
            for (Object i : tabela.getObjects()) {
                ItemSaneamentoDadosColaborador item = (ItemSaneamentoDadosColaborador) i;
                // A picked record counts as listed when it equals the collaborator, rescission or
                // termination of any row already in this table.
                existe = existe || o.equals(item.getColaborador()) || o.equals(item.getRecisao()) || o.equals(item.getTermino());
            }
            if (!existe) {
                ItemSaneamentoDadosColaborador item = new ItemSaneamentoDadosColaborador();
                item.setLiberado((short) 0);
                // The item's kind follows the picked object's class; anything that is neither a
                // Colaborador nor a Recisao is cast to TerminoTrabSemVinculo.
                if (o instanceof Colaborador) {
                    item.setColaborador((Colaborador) o);
                } else if (o instanceof Recisao) {
                    item.setRecisao((Recisao) o);
                } else {
                    item.setTermino((TerminoTrabSemVinculo) o);
                }
                novos.add(item);
            }
        }
        tabela.addRows(novos, true);
    }

    private void liberar(ContatoTable tabela, short liberado) {
        List selecionados = tabela.getSelectedObjects();
        // With nothing selected, a message is shown and nothing changes.
        if (selecionados == null || selecionados.isEmpty()) {
            DialogsHelper.showError("Selecione os registros.");
            return;
        }
        for (Object o : selecionados) {
            ((ItemSaneamentoDadosColaborador) o).setLiberado(liberado);
        }
        // The flag is set on the items directly, not through the table model, so repaint is what
        // makes the Boolean column show the change.
        tabela.repaint();
    }

    @Override
    public void currentObjectToScreen() {
        SaneamentoDadosColaborador vo = (SaneamentoDadosColaborador) currentObject;
        if (vo == null) {
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        txtObservacao.setText(vo.getObservacao());
        List colaboradores = new ArrayList();
        List recisoes = new ArrayList();
        List terminos = new ArrayList();
        // An item goes to Colaboradores when it holds a collaborator. Otherwise it goes to
        // Rescisões when it holds a rescission, and otherwise to Términos sem Vínculo, even if it
        // holds none of the three.
        for (ItemSaneamentoDadosColaborador i : vo.getItens()) {
            (i.getColaborador() != null ? colaboradores : i.getRecisao() != null ? recisoes : terminos).add(i);
        }
        tblColaboradores.addRows(colaboradores, false);
        tblRecisoes.addRows(recisoes, false);
        tblTerminos.addRows(terminos, false);
        // Company and registration date go to the base panel's slots, where screenToCurrentObject
        // reads them back.
        setEmpresaCurrentObject(vo.getEmpresa());
        setDataCadastroCurrentObject(vo.getDataCadastro());
    }

    @Override
    public void screenToCurrentObject() {
        // The loaded record is reused when there is one, so its identity and other fields survive;
        // otherwise a new record is built.
        SaneamentoDadosColaborador vo = currentObject instanceof SaneamentoDadosColaborador ? (SaneamentoDadosColaborador) currentObject : new SaneamentoDadosColaborador();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setObservacao(txtObservacao.getText());
        // The item list is rebuilt from scratch, with collaborators first, then rescissions, then
        // terminations, so rows removed from a table drop out of the record.
        vo.getItens().clear();
        vo.getItens().addAll(tblColaboradores.getObjects());
        vo.getItens().addAll(tblRecisoes.getObjects());
        vo.getItens().addAll(tblTerminos.getObjects());
        // A record with no company or date yet takes the logged company and the current date;
        // values already loaded are kept.
        vo.setEmpresa(getEmpresaCurrentObject() != null ? getEmpresaCurrentObject() : StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(getDataCadastroCurrentObject() != null ? getDataCadastroCurrentObject() : new Date());
        // currentObject is set here so that isValidBeforeSave and the save see the record just
        // assembled.
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Counts the items of all three tabs together, as joined by screenToCurrentObject, so one
        // row in any tab is enough.
        if (((SaneamentoDadosColaborador) currentObject).getItens().isEmpty()) {
            DialogsHelper.showError("Informe ao menos um colaborador, rescisão ou término.");
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOSaneamentoDadosColaborador();
    }

    @Override
    public void getFirstFocus() {
        // Focus goes to the observation field because the identifier is read-only.
        txtObservacao.requestFocus();
    }
}

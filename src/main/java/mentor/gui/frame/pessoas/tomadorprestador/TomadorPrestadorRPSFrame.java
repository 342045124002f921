/*
 * Edits a TomadorPrestadorRps on top of PapelPessoaFrame, using an operation-type search panel, an
 * ISS combo whose selected index is the stored code, and a list of billing units. The unit objects
 * live in the unidades field, which currentObjectToScreen, criarUnidadeFaturamentoPadrao,
 * clearScreen and screenToCurrentObject all share. The list widget shows only their descriptions,
 * so it is the field, not the widget, that gets saved.
 */
package mentor.gui.frame.pessoas.tomadorprestador;

import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoOperacao;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;
import com.touchcomp.basementor.model.vo.UnidadeFatTomPrestRPS;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoList;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JScrollPane;

import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.pessoas.pessoa.PapelPessoaFrame;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * The taker or provider of services (TomadorPrestadorRps) of the RPS: the person, the operation
 * type, how its ISS is treated (tipoIss, the codes of the RPS models: 0 not withheld, 1 withheld,
 * 2 not calculated) and its billing units.
 */
public class TomadorPrestadorRPSFrame extends PapelPessoaFrame {

    /**
     * Each label's position is its code: indexes 0, 1 and 2 are read and written directly as
     * tipoIss, so the order must not change.
     */
    private static final String[] TIPOS_ISS = {"0 - ISS não retido", "1 - ISS retido", "2 - Não calcular"};
    private final SearchEntityFrame pnlTipoOperacao = new SearchEntityFrame();
    private final ContatoComboBox cmbTipoIss = new ContatoComboBox();
    private final ContatoList listUnidades = new ContatoList();
    /**
     * Holds the unit objects behind listUnidades, index for index. It is never null, because
     * unidadesToScreen turns null into an empty list.
     */
    private List<UnidadeFatTomPrestRPS> unidades = new ArrayList<UnidadeFatTomPrestRPS>();

    public TomadorPrestadorRPSFrame() {
        super("Tomador/Prestador RPS");
        pnlTipoOperacao.setBaseDAO(CoreDAOFactory.getInstance().getDAOTipoOperacao());
        pnlTipoOperacao.getLblCustom().setText("Tipo de Operação");
        Celulas.add(pnlDados, null, pnlTipoOperacao, 0, 0);
        cmbTipoIss.setModel(new DefaultComboBoxModel(TIPOS_ISS));
        Celulas.add(pnlDados, "ISS", cmbTipoIss, 0, 1);
        Celulas.addArea(pnlDados, "Unidades de Faturamento", new JScrollPane(listUnidades), 0, 2, 1);
    }

    /**
     * Replaces the units with one default unit of the person: its name, address and state
     * registration. A null person changes nothing.
     */
    public void criarUnidadeFaturamentoPadrao(Pessoa p) {
        if (p == null) {
            return;
        }
        // The new unit has no identifier yet, and it is linked to the taker only in
        // screenToCurrentObject.
        UnidadeFatTomPrestRPS u = new UnidadeFatTomPrestRPS();
        u.setDescricao(p.getNome());
        u.setEndereco(p.getEndereco());
        if (p.getComplemento() != null) {
            u.setInscricaoEstadual(p.getComplemento().getInscEst());
        }
        List<UnidadeFatTomPrestRPS> l = new ArrayList<UnidadeFatTomPrestRPS>();
        l.add(u);
        // This replaces the units rather than adding to them, so any units shown before, loaded
        // ones included, drop out of what will be saved.
        unidadesToScreen(l);
    }

    private void unidadesToScreen(List<UnidadeFatTomPrestRPS> l) {
        // A null list becomes an empty one, so the loops over unidades never meet null. A given
        // list is kept by reference, so later changes reach the entity that owns it.
        unidades = l != null ? l : new ArrayList<UnidadeFatTomPrestRPS>();
        DefaultListModel<String> m = new DefaultListModel<String>();
        // Only descriptions are shown, and a unit with a null description gives a blank row.
        unidades.forEach(u -> m.addElement(u.getDescricao()));
        listUnidades.setModel(m);
    }

    @Override
    public void currentObjectToScreen() {
        TomadorPrestadorRps vo = (TomadorPrestadorRps) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            preencherPessoa(vo.getPessoa());
            pnlTipoOperacao.setAndShowCurrentObject(vo.getTipoOperacao());
            // A missing code, or one above 2, leaves nothing selected; for example, code 5 gives
            // index -1.
            cmbTipoIss.setSelectedIndex(vo.getTipoIss() == null || vo.getTipoIss() > 2 ? -1 : vo.getTipoIss());
            unidadesToScreen(vo.getUnidadesFat());
        }
    }

    @Override
    public void screenToCurrentObject() {
        TomadorPrestadorRps vo = currentObject instanceof TomadorPrestadorRps ? (TomadorPrestadorRps) currentObject : new TomadorPrestadorRps();
        vo.setPessoa(pessoaDaTela());
        vo.setTipoOperacao((TipoOperacao) pnlTipoOperacao.getCurrentObject());
        // No selection saves null instead of a code. Otherwise the index is the code, so choosing
        // the second item saves 1.
        vo.setTipoIss(cmbTipoIss.getSelectedIndex() < 0 ? null : cmbTipoIss.getSelectedIndex());
        // Each unit is pointed back at this taker, so every unit refers to the record it is saved
        // with.
        for (UnidadeFatTomPrestRPS u : unidades) {
            u.setTomadorPrestadorRPS(vo);
        }
        vo.setUnidadesFat(unidades);
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // The units live in a field of this class, so they are reset here as well, leaving an
        // empty list and an empty widget.
        unidadesToScreen(null);
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOTomadorPrestadorRps();
    }
}

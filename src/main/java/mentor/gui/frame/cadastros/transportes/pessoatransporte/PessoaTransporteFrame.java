/*
 * Form for a transport person on top of PapelPessoaFrame that adds a list of billing units. The
 * unidades field is the single source for both the list shown and the units saved:
 * unidadesToScreen replaces it and the list model together, and screenToCurrentObject writes it
 * back after linking each unit to the record.
 */
package mentor.gui.frame.cadastros.transportes.pessoatransporte;

import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PessoaTransporte;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;

import contato.swing.ContatoList;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JScrollPane;

import mentor.gui.components.swing.Celulas;
import mentor.gui.frame.pessoas.pessoa.PapelPessoaFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * A person of the transport documents (PessoaTransporte: sender, receiver, payer of a CT-e) with
 * its billing units.
 */
public class PessoaTransporteFrame extends PapelPessoaFrame {

    private final ContatoList listUnidades = new ContatoList();
    /**
     * Never null, because unidadesToScreen turns a null list into an empty one.
     */
    private List<UnidadeFatTransporte> unidades = new ArrayList<UnidadeFatTransporte>();

    public PessoaTransporteFrame() {
        super("Pessoa de Transporte");
        Celulas.addArea(pnlDados, "Unidades de Faturamento", new JScrollPane(listUnidades), 0, 0, 4);
    }

    /**
     * Replaces the units with one default unit of the person: its name, address, phone and state
     * registration, active. A null person changes nothing.
     */
    public void criarUnidadeFaturamentoPadrao(Pessoa p) {
        if (p == null) {
            return;
        }
        UnidadeFatTransporte u = new UnidadeFatTransporte();
        u.setAtivo((short) 1);
        u.setDescricao(p.getNome());
        u.setEndereco(p.getEndereco());
        // Phone and state registration come from the complement and stay unset when the person has
        // none.
        if (p.getComplemento() != null) {
            u.setFone(p.getComplemento().getFone1());
            u.setInscricaoEstadual(p.getComplemento().getInscEst());
        }
        List<UnidadeFatTransporte> l = new ArrayList<UnidadeFatTransporte>();
        l.add(u);
        unidadesToScreen(l);
    }

    private void unidadesToScreen(List<UnidadeFatTransporte> l) {
        // The list passed in is kept as it is, so the same list is later set back on the record.
        unidades = l != null ? l : new ArrayList<UnidadeFatTransporte>();
        DefaultListModel<UnidadeFatTransporte> m = new DefaultListModel<UnidadeFatTransporte>();
        unidades.forEach(m::addElement);
        listUnidades.setModel(m);
    }

    @Override
    public void currentObjectToScreen() {
        PessoaTransporte vo = (PessoaTransporte) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            preencherPessoa(vo.getPessoa());
            unidadesToScreen(vo.getUnidadeFatTransporte());
        }
    }

    @Override
    public void screenToCurrentObject() {
        PessoaTransporte vo = currentObject instanceof PessoaTransporte ? (PessoaTransporte) currentObject : new PessoaTransporte();
        vo.setPessoa(pessoaDaTela());
        // Company and registration date are filled only when the record has no company yet, so an
        // existing record keeps its original values.
        if (vo.getEmpresa() == null) {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
            vo.setDataCadastro(new Date());
        }
        // Each unit is linked back to this record before the list is set on it, including a
        // default unit made by criarUnidadeFaturamentoPadrao.
        for (UnidadeFatTransporte u : unidades) {
            u.setPessoaTransporte(vo);
        }
        vo.setUnidadeFatTransporte(unidades);
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Clearing also empties unidades, so a later save does not carry over units from the
        // previous record.
        unidadesToScreen(null);
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOPessoaTransporte();
    }
}

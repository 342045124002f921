/*
 * Saves a new scope from its screen, opened from the menu, and checks that it is stored under the
 * logged company. An inspection type that belongs to the logged company is saved first. The
 * toolbar starts the new record, then the test fills the description, inspection type and company
 * list, and the toolbar saves. The scope is found by its unique description, which the `finally`
 * block also uses to delete the scopes before the type.
 */
package mentor.gui.frame.cadastros.inspecaoveicular.escopo;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.Escopo;
import com.touchcomp.basementor.model.vo.TipoInspecao;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoList;
import contato.swing.ContatoTextField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.Test;

/**
 * A new scope from the menu, with its inspection type and a company of its list, saved through the
 * screen: it is stored under the logged company.
 */
public class EscopoFrameTest {

    @Test
    public void escopoNovoSalvoComAEmpresaLogada() throws Exception {
        TelasTeste.entrar();
        // The `nanoTime` suffix keeps the description unique, so the lookup and the cleanup match
        // only this run's records.
        String descricao = "ESCOPO " + System.nanoTime();
        TipoInspecao tipo = new TipoInspecao();
        tipo.setDescricao("TIPO " + descricao);
        tipo.setDataCadastro(new Date());
        // The type's company list holds the logged company, in a mutable `ArrayList`.
        tipo.setEmpresa(new ArrayList<>(Collections.singletonList(StaticObjects.getLogedEmpresa())));
        // Saved before the screen opens, so it exists when the combo box is filled.
        CoreBdUtil.getInstance().executeWork(s -> s.save(tipo));
        try {
            EscopoFrame tela = abrir(EscopoFrame.class);
            naEdt(() -> {
                // The company is selected in the available list and added with `btnAddEmpresas`
                // before the save.
                botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ((ContatoTextField) campo(tela, "txtDescricao")).setText(descricao);
                ((ContatoComboBox) campo(tela, "cmbTipoInspecao")).setSelectedItem(tipo);
                ((ContatoList) campo(tela, "listaEmpresaDisponiveis")).setSelectedValue(StaticObjects.getLogedEmpresa(), false);
                ((ContatoButton) campo(tela, "btnAddEmpresas")).doClick();
                botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
            });
            List<Escopo> salvos = CoreBdUtil.getInstance().executeWork(s -> s.createQuery("from Escopo e where e.descricao = :d")
                    .setParameter("d", descricao).list());
            // Exactly one scope must carry the description; on failure the collected screen
            // messages are shown.
            assertEquals(TelasTeste.MENSAGENS.toString(), 1, salvos.size());
            assertEquals(StaticObjects.getLogedEmpresa(), salvos.get(0).getEmpresa());
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                for (Object o : s.createQuery("from Escopo e where e.descricao = :d").setParameter("d", descricao).list()) {
                    s.delete(o);
                }
                // The flush runs the scope deletes before the type, which they refer to, is
                // removed. `merge` brings the detached type into this session.
                s.flush();
                s.delete(s.merge(tipo));
                return null;
            });
        }
    }
}

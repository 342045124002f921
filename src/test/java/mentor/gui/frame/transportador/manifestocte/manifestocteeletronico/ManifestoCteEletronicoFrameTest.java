/*
 * Checks the MDF-e screen and the dialog that edits a list of manifests, using data saved straight
 * through a session. entrar seeds a city found by its IBGE code, its UF, a vehicle set and a
 * series 1 CT-e, keeping the new objects newest first in CRIADOS. One test fills the screen, saves
 * through confirmAction and reads the manifest back from the database. The other opens the dialog
 * on an unsaved manifest and checks the list it returns. limpar removes the CT-e links and
 * manifests the screen saved before deleting the seeded objects.
 */
package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.ManifestoCteCte;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.transportador.manifestocte.lotefaturamentomanifestocte.EditManifestoCTeFrameDialog;
import mentor.gui.frame.transportador.manifestocte.lotefaturamentomanifestocte.EditarManifestoCTeFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The MDF-e screen opened from the menu saving a manifest typed on it, and the dialog editing a
 * list of manifests keeping the changes confirmed on its toolbar.
 */
public class ManifestoCteEletronicoFrameTest {

    private static final List<Object> CRIADOS = new ArrayList<>();
    private static UnidadeFederativa uf;
    private static Cidade cidade;
    private static ConjuntoTransportador conjunto;
    private static Cte cte;

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
        CoreBdUtil.getInstance().executeWork(s -> {
            // The city is an existing row found by semeado, so it is not put in CRIADOS and not
            // deleted.
            cidade = semeado(s, Cidade.class, "codIbgeCompleto", "3170107");
            uf = cidade.getUf();
            conjunto = new ConjuntoTransportador();
            conjunto.setDataInicial(new Date(0));
            cte = new Cte();
            cte.setSerie("1");
            // nanoTime modulo 100000 gives a CT-e number below 100000, so the finder search by
            // number at the save test finds it.
            cte.setNumero(System.nanoTime() % 100000);
            cte.setEmpresa(StaticObjects.getLogedEmpresa());
            for (Object o : new Object[]{conjunto, cte}) {
                s.save(o);
                CRIADOS.add(0, o);
            }
            return null;
        });
    }

    @AfterClass
    public static void limpar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            // The manifests' links to the CT-e are deleted before the manifests, and both before
            // the set and CT-e they reference; neither was created in setup, so they are not in
            // CRIADOS.
            s.createQuery("delete from ManifestoCteCte m where m.cte = :c").setParameter("c", cte).executeUpdate();
            s.createQuery("delete from ManifestoCteEletronico m where m.conjuntoTransportador = :c").setParameter("c", conjunto).executeUpdate();
            for (Object o : CRIADOS) {
                s.delete(s.merge(o));
            }
            return null;
        });
    }

    @Test
    public void salvaOManifestoDigitadoNaTela() throws Exception {
        ManifestoCteEletronicoFrame tela = abrir(ManifestoCteEletronicoFrame.class);
        assertNotNull(tela);
        // Series "9" followed by up to three digits, for example a reading ending in 457 gives
        // "9457".
        String serie = "9" + (System.nanoTime() % 1000);
        // The vehicle set is arranged as the finder's pick before its search button is clicked
        // inside the block below.
        TelasTeste.escolherNoFinder(ConjuntoTransportador.class, "identificador", conjunto.getIdentificador());
        naEdt(() -> {
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((ContatoTextField) campo(tela, "txtSerie")).setText(serie);
            ((contato.swing.ContatoIntegerTextField) campo(tela, "txtNumero")).setInteger(15);
            ((ContatoComboBox) campo(tela, "cmbUfCarregamento")).setSelectedItem(uf);
            // the loading cities come from the UF chosen
            ((ContatoComboBox) campo(tela, "cmbCidadeCarregamento")).setSelectedItem(cidade);
            ((ContatoComboBox) campo(tela, "cmbUfDescarregamento")).setSelectedItem(uf);
            ((ContatoTextArea) campo(tela, "txtObservacao")).setText("Carga fracionada");
            tela.screenToCurrentObject();
            // Validation refuses the manifest while it has neither a vehicle set nor a CT-e.
            assertFalse("sem conjunto transportador nem CTe", tela.isValidBeforeSave());
            ((AbstractButton) campo(tela, "btnPesquisarConjuntoTransportador")).doClick();
            // Arranged before the two add clicks that follow; the saved manifest ends with one
            // CT-e row, as the size check below shows.
            TelasTeste.escolherNoFinder(Cte.class, "numero", cte.getNumero());
            // a CT-e chosen twice is carried once
            ((AbstractButton) campo(tela, "btnAdicionarCte")).doClick();
            ((AbstractButton) campo(tela, "btnAdicionarCte")).doClick();
            // the unloading city chosen stays when its cell is opened and left again
            ContatoTable ctes = campo(tela, "tblCte");
            // The city is set on the table, then the cell is opened and closed, and the check
            // below shows the city survives the editor round trip.
            ctes.setValueAt(cidade, 0, 12);
            ctes.editCellAt(0, 12);
            ctes.getCellEditor().stopCellEditing();
            tela.screenToCurrentObject();
            assertTrue(tela.isValidBeforeSave());
            tela.confirmAction();
        });
        Long id = ((ManifestoCteEletronico) tela.getCurrentObject()).getIdentificador();
        // Cleared so get reads the saved row from the database, not the object the screen saved.
        CoreBdUtil.getInstance().getSession().clear();
        ManifestoCteEletronico salvo = CoreBdUtil.getInstance().getSession().get(ManifestoCteEletronico.class, id);
        assertEquals(serie, salvo.getSerie());
        assertEquals(Integer.valueOf(15), salvo.getNumero());
        assertEquals(cidade, salvo.getCidadeCarregamento());
        assertEquals(uf, salvo.getUfDescarregamento());
        assertEquals(conjunto, salvo.getConjuntoTransportador());
        assertEquals("Carga fracionada", salvo.getObservacao());
        assertEquals(1, salvo.getManifestoCteCte().size());
        assertEquals(cte, salvo.getManifestoCteCte().get(0).getCte());
        // The row's unloading UF is uf, which is both the header's unloading UF and the UF of the
        // city set in the row.
        assertEquals(uf, salvo.getManifestoCteCte().get(0).getUfDescarregamento());
        assertEquals(cidade, salvo.getManifestoCteCte().get(0).getCidadeDescarregamento());
        assertEquals(StaticObjects.getLogedEmpresa(), salvo.getEmpresa());
    }

    @Test
    public void dialogoDeEdicaoGuardaAsAlteracoesConfirmadas() throws Exception {
        // Built in memory and never saved; formatoImpressao 2 is a field the dialog's screen does
        // not show, checked below to stay unchanged.
        ManifestoCteEletronico m = new ManifestoCteEletronico();
        m.setEmpresa(StaticObjects.getLogedEmpresa());
        m.setDataEmissao(new Date());
        m.setSerie("1");
        m.setNumero(7);
        m.setUfCarregamento(uf);
        m.setCidadeCarregamento(cidade);
        m.setUfDescarregamento(uf);
        m.setConjuntoTransportador(conjunto);
        m.setFormatoImpressao((short) 2);
        ManifestoCteCte item = new ManifestoCteCte();
        item.setCte(cte);
        m.setManifestoCteCte(new ArrayList<>(Arrays.asList(item)));
        // Registered before openDialog below, which opens the dialog; the handler edits
        // observation and series, confirms, then closes the dialog.
        TelasTeste.aoAbrir(EditManifestoCTeFrameDialog.class, w -> {
            try {
                EditarManifestoCTeFrame painel = TelasTeste.procurar((JDialog) w, EditarManifestoCTeFrame.class);
                ManifestoCteEletronicoFrame frame = campo(painel, "frame");
                botao(painel, "Editar").doClick();
                ((ContatoTextArea) campo(frame, "txtObservacao")).setText("Lacre 123");
                ((ContatoTextField) campo(frame, "txtSerie")).setText("2");
                botao(painel, "Confirmar").doClick();
                botao((JDialog) w, "Fechar").doClick();
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        });
        // A one-slot array lets the event-thread lambda pass out the list openDialog returns.
        List[] editados = new List[1];
        naEdt(() -> editados[0] = EditManifestoCTeFrameDialog.openDialog(new ArrayList<>(Arrays.asList(m)), 0));
        ManifestoCteEletronico editado = (ManifestoCteEletronico) editados[0].get(0);
        assertEquals("Lacre 123", editado.getObservacao());
        assertEquals("2", editado.getSerie());
        // what the screen does not show stays as it was
        assertEquals(Short.valueOf((short) 2), editado.getFormatoImpressao());
        assertEquals(cte, editado.getManifestoCteCte().get(0).getCte());
    }
}

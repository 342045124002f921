package mentor.gui.frame.rh.afastamentocolaborador;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.aoAbrir;
import static mentor.gui.TelasTeste.esperar;
import static mentor.gui.TelasTeste.naEdt;
import static mentor.gui.TelasTeste.procurar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.AfastamentoColaborador;
import com.touchcomp.basementor.model.vo.EsocPreEvento;

import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.SwingUtilities;

import mentor.gui.TelasTeste;
import mentor.gui.frame.rh.eventosesocial.PreEventosEsocialDialog;
import mentor.gui.model.OptionMenu;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * An employee's leave opened from the menu: its "Eventos Esocial" option lists the eSocial
 * pre-events generated from the leave.
 */
public class CadastroAfastamentoColaboradorFrameTest {

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    @Test
    public void listaOsPreEventosDoAfastamento() throws Exception {
        AfastamentoColaborador afastamento = new AfastamentoColaborador();
        EsocPreEvento preEvento = new EsocPreEvento();
        preEvento.setAfastamentoColaborador(afastamento);
        preEvento.setDataCadastro(new Date());
        List<EsocPreEvento> preEventos = new ArrayList<>();
        preEventos.add(preEvento);
        afastamento.setPreEventosEsocial(preEventos);
        CoreBdUtil.getInstance().executeWork(s -> {
            s.save(afastamento);
            return s.save(preEvento);
        });

        int[] linhas = {-1};
        aoAbrir(PreEventosEsocialDialog.class, w -> {
            linhas[0] = procurar(w, ContatoTable.class).getObjects().size();
            w.dispose();
        });
        CadastroAfastamentoColaboradorFrame tela = abrir(CadastroAfastamentoColaboradorFrame.class);
        naEdt(() -> tela.setCurrentObject(afastamento));
        SwingUtilities.invokeLater(() -> tela.processOption(OptionMenu.newInstance().setIdOption(0)));
        assertTrue(esperar(() -> linhas[0] >= 0));
        assertEquals(1, linhas[0]);
    }
}

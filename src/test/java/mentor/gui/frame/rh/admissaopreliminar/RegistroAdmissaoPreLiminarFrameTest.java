/*
 * Drives the preliminary admission screen. The first test saves a record through the screen,
 * checks in the database that exactly one pre-event of type 2190 was created with the record's CPF
 * and starting at the admission date, and then deletes both. The second shows an unsaved record
 * and reads the age the screen computes from its birth date.
 */
package mentor.gui.frame.rh.admissaopreliminar;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.RegistroAdmissaoPreLiminar;

import contato.swing.ContatoLongTextField;

import java.util.Calendar;
import java.util.Date;

import mentor.gui.TelasTeste;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A worker's preliminary registration saved on its screen, opened from the menu: the S-2190
 * pre-event is created with it, valid from the admission, and the screen shows it. A record
 * shown gives the age in calendar years, one less until the birthday.
 */
public class RegistroAdmissaoPreLiminarFrameTest {

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    @Test
    public void salvarCriaOPreEventoS2190() throws Exception {
        // The record is filled in memory and moved to the screen and back before confirmation, as
        // a user's save would be.
        RegistroAdmissaoPreLiminar vo = new RegistroAdmissaoPreLiminar();
        vo.setDataCadastro(new Date());
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setNome("CARLA PRELIMINAR");
        vo.setCpf("52998224725");
        vo.setDataAdmissao(DateUtil.strToDate("02/01/2025"));
        vo.setDataNascimento(DateUtil.strToDate("15/03/1990"));
        RegistroAdmissaoPreLiminarFrame tela = abrir(RegistroAdmissaoPreLiminarFrame.class);
        naEdt(() -> {
            tela.setCurrentObject(vo);
            tela.currentObjectToScreen();
            tela.screenToCurrentObject();
            tela.confirmAction();
        });
        // The confirmation message is how the screen reports that the pre-event was created.
        assertTrue(TelasTeste.MENSAGENS.contains("EVENTO CRIADO COM SUCESSO!"));
        RegistroAdmissaoPreLiminar salvo = (RegistroAdmissaoPreLiminar) tela.getCurrentObject();
        // Read back in a fresh work. The pre-event is deleted before the record that holds it.
        CoreBdUtil.getInstance().executeWork(s -> {
            RegistroAdmissaoPreLiminar r = s.get(RegistroAdmissaoPreLiminar.class, salvo.getIdentificador());
            assertEquals(1, r.getPreEventosEsocial().size());
            EsocPreEvento pre = r.getPreEventosEsocial().get(0);
            assertEquals(Long.valueOf(2190L), pre.getTipoEventoEsocial().getIdentificador());
            assertEquals(r.getCpf(), pre.getIdentificacaoEntidade());
            assertEquals(DateUtil.strToDate("02/01/2025").getTime(), pre.getDataInicioVal().getTime());
            s.delete(pre);
            s.delete(r);
            return null;
        });
    }

    @Test
    public void idadeAntesDoAniversario() throws Exception {
        // Forty years back and then three days later, so the birthday is still three days away and
        // the full years are 39.
        Calendar nascimento = Calendar.getInstance();
        nascimento.add(Calendar.YEAR, -40);
        nascimento.add(Calendar.DAY_OF_MONTH, 3);
        RegistroAdmissaoPreLiminar vo = new RegistroAdmissaoPreLiminar();
        vo.setDataNascimento(nascimento.getTime());
        RegistroAdmissaoPreLiminarFrame tela = abrir(RegistroAdmissaoPreLiminarFrame.class);
        // A one-element array carries the value out of the EDT lambda.
        Long[] idade = new Long[1];
        naEdt(() -> {
            tela.setCurrentObject(vo);
            tela.currentObjectToScreen();
            idade[0] = ((ContatoLongTextField) campo(tela, "txtIdadePessoa")).getLong();
        });
        assertEquals(Long.valueOf(39), idade[0]);
    }
}

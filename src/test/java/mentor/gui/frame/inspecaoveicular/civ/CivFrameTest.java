package mentor.gui.frame.inspecaoveicular.civ;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.touchcomp.basementor.model.vo.Civ;
import com.touchcomp.basementor.model.vo.OpcoesInspecaoVeicularVencimentos;
import com.touchcomp.basementor.model.vo.OrdemServicoInspecao;
import com.touchcomp.basementor.model.vo.TipoInspecao;
import com.touchcomp.basementor.model.vo.Veiculo;

import contato.swing.ContatoDateTextField;

import java.util.Calendar;


import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchOrdemInspecaoEntityFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.inspecaoveicular.InspecaoTeste;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

import org.junit.Test;

/**
 * A new CIV saved from its screen for a service order that already has a CIV in force is
 * refused; the due date of a new CIV for an order whose inspection type has no fixed validity.
 */
public class CivFrameTest {

    @Test
    public void segundoCivDaMesmaOSRecusado() throws Exception {
        TelasTeste.entrar();
        InspecaoTeste dados = new InspecaoTeste();
        try {
            OrdemServicoInspecao os = dados.ordem(dados.veiculo(), dados.proprietario("DONO DO CIV"), dados.tomador("CLIENTE DO CIV"), (short) 1);
            // A cancelled CIV listed before the one in force lets no second one through.
            Civ cancelado = new Civ();
            cancelado.setEmpresa(StaticObjects.getLogedEmpresa());
            cancelado.setOrdemInspecao(os);
            cancelado.setCancelado((short) 1);
            dados.salvar(cancelado);
            Civ emVigor = new Civ();
            emVigor.setEmpresa(StaticObjects.getLogedEmpresa());
            emVigor.setOrdemInspecao(os);
            emVigor.setCancelado((short) 0);
            dados.salvar(emVigor);
            CivFrame tela = abrir(CivFrame.class);
            Civ novo = new Civ();
            novo.setEmpresa(StaticObjects.getLogedEmpresa());
            novo.setOrdemInspecao(os);
            novo.setCancelado((short) 0);
            try {
                naEdt(() -> {
                    tela.setCurrentObject(novo);
                    tela.confirmAction();
                });
                fail("Salvo um segundo CIV da OS");
            } catch (ExceptionService ex) {
                assertEquals("Já Existe um CIV com esta OS!", ex.getMessage());
            }
        } finally {
            dados.apagar();
        }
    }

    /**
     * The order chosen on a new CIV whose inspection type has no fixed validity: the due date is
     * the CIV's issue date plus the months that the inspection options give to a vehicle of
     * that age.
     */
    @Test
    public void vencimentoPelaIdadeDoVeiculo() throws Exception {
        TelasTeste.entrar();
        InspecaoTeste dados = new InspecaoTeste();
        try {
            TipoInspecao tipo = new TipoInspecao();
            tipo.setNumeroDiasValidade(0L);
            tipo = dados.salvar(tipo);
            long[][] faixas = {{0, 5, 24}, {6, 15, 12}};
            for (long[] f : faixas) {
                OpcoesInspecaoVeicularVencimentos v = new OpcoesInspecaoVeicularVencimentos();
                v.setTipoInspecao(tipo);
                v.setAnoInicial(f[0]);
                v.setAnoFinal(f[1]);
                v.setPeriodo(f[2]);
                dados.salvar(v);
            }
            Veiculo veiculo = dados.veiculo();
            veiculo.setAnoFabricacao(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 8));
            OrdemServicoInspecao os = dados.ordem(veiculo, dados.proprietario("DONO DO CIV"), dados.tomador("CLIENTE DO CIV"), (short) 1);
            os.setTipoInspecao(tipo);
            CivFrame tela = abrir(CivFrame.class);
            AutoCompleteSearchOrdemInspecaoEntityFrame ordem = TelasTeste.campo(tela, "pnlOrdemInspecao");
            naEdt(() -> {
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ((ContatoDateTextField) TelasTeste.campo(tela, "txtDataEmissao")).setDate(DateUtil.strToDate("15/03/2026"));
                ordem.setCurrentObject(os);
            });
            // An 8 year old vehicle falls in the 6 to 15 years range: 12 months.
            assertEquals(TelasTeste.MENSAGENS.toString(), "15/03/2027",
                    DateUtil.dateToStr(((ContatoDateTextField) TelasTeste.campo(tela, "txtDataVencimento")).getDate()));
            naEdt(() -> TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Cancelar [Alt + 4]").doClick());
        } finally {
            dados.apagar();
        }
    }
}

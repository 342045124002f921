/*
 * Creates an inspection type for the logged company, then four orders: two of that type with
 * status 1 valued 100 and 250, one of the type with status 3 valued 900, and one with status 1 and
 * no type valued 500. The screen is set to filter by the type and order by highest value, then
 * printed for preview. Only the 250 and 100 orders are expected, in that order. The test then
 * picks rdbBloqueada, prints again and expects the screen's message for a report without pages.
 */
package mentor.gui.frame.inspecaoveicular.ordemservicoinspecao.relatorios;

import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.OrdemServicoInspecao;
import com.touchcomp.basementor.model.vo.TipoInspecao;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoRadioButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.frame.inspecaoveicular.InspecaoTeste;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The listing of the inspection orders by inspection type, printed from its screen opened from the
 * menu with the type and status chosen: only the orders of that type and status, highest value
 * first; no listing when none is left.
 */
public class ListagemOrdemServicoPorTipoInspecaoFrameTest {

    private final InspecaoTeste registros = new InspecaoTeste();

    @BeforeClass
    public static void iniciar() throws Exception {
        TelasTeste.entrar();
    }

    @After
    public void apagar() throws Exception {
        registros.apagar();
    }

    private OrdemServicoInspecao ordem(TipoInspecao tipo, short status, double valor) throws Exception {
        OrdemServicoInspecao o = new OrdemServicoInspecao();
        o.setEmpresa(StaticObjects.getLogedEmpresa());
        // The modulo keeps each number to at most nine digits; the print check below picks out
        // texts of five or more digits as order numbers.
        o.setNumeroOS(System.nanoTime() % 1000000000L);
        o.setDataEmissao(new Date());
        o.setStatus(status);
        o.setTipoInspecao(tipo);
        o.setValor(valor);
        return registros.salvar(o);
    }

    @Test
    public void ordensDoTipoESituacaoPorMaiorValor() throws Exception {
        TipoInspecao tipo = new TipoInspecao();
        tipo.setDescricao("Inspecao listagem");
        // Ties the type to the logged company, the same company the orders use.
        tipo.setEmpresa(new ArrayList<Empresa>(Arrays.asList(StaticObjects.getLogedEmpresa())));
        tipo = registros.salvar(tipo);
        OrdemServicoInspecao menor = ordem(tipo, (short) 1, 100.0);
        OrdemServicoInspecao maior = ordem(tipo, (short) 1, 250.0);
        ordem(tipo, (short) 3, 900.0);
        ordem(null, (short) 1, 500.0);

        ListagemOrdemServicoPorTipoInspecaoFrame tela = TelasTeste.abrir(ListagemOrdemServicoPorTipoInspecaoFrame.class);
        // A separate final copy, because tipo is reassigned and the lambda cannot capture it.
        TipoInspecao escolhido = tipo;
        naEdt(() -> {
            ((ContatoCheckBox) campo(tela, "chkFiltrarTipoInspecao")).setSelected(true);
            ((ContatoComboBox) campo(tela, "cmbTipoInspecao")).setSelectedItem(escolhido);
            ((ContatoRadioButton) campo(tela, "rdbMaiorValor")).setSelected(true);
        });
        List<String> numeros = new ArrayList<String>();
        for (String t : InspecaoTeste.visualizado(() -> tela.print("", RelatorioService.VISUALIZAR))) {
            // Texts of only digits, five or more, count as order numbers; values such as "250,00"
            // never match because of the comma.
            if (t != null && t.matches("\\d{5,}")) {
                numeros.add(t);
            }
        }
        // The 250 order comes before the 100 order. The status-3 order and the untyped order are
        // absent.
        assertEquals(Arrays.asList(maior.getNumeroOS().toString(), menor.getNumeroOS().toString()), numeros);

        // Cleared so the check below sees only what the second print reports.
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            ((ContatoRadioButton) campo(tela, "rdbBloqueada")).setSelected(true);
            tela.print("", RelatorioService.VISUALIZAR);
        });
        // With this status option, none of the orders made here is expected on the report.
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.contains("Relatório sem páginas. Tente outros filtros!"));
    }
}

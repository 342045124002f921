/*
 * Opens the services sale screen and checks installment generation from one typed first due date.
 * The date text is queued in TelasTeste.TEXTOS before the click so the screen can read it. In
 * finally the queue is cleared and the edit cancelled, leaving neither behind for other tests.
 */
package mentor.gui.frame.controleinterno.vendaservicostouch;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.ItemVendaServicosTouch;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.swing.AbstractButton;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.tools.DateUtil;

import org.junit.Test;

/**
 * The sale of services screen, opened from the menu.
 */
public class VendaServicosTouchFrameTest {

    /**
     * "Gerar" splits the sale of 100.00 in 3 parcels of 33.33, the first taking the 0.01 left,
     * due monthly from the first due date typed.
     */
    @Test
    public void parcelasDesdeAPrimeiraDataDigitada() throws Exception {
        // Logs in here, since the class has no class-level setup.
        TelasTeste.entrar();
        VendaServicosTouchFrame tela = abrir(VendaServicosTouchFrame.class);
        TelasTeste.TEXTOS.add("10/01/2027");
        try {
            naEdt(() -> {
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ((ContatoDoubleTextField) campo(tela, "txtValorVenda")).setDouble(100.0);
                ((ContatoShortTextField) campo(tela, "txtNrParcelas")).setShort((short) 3);
                ((AbstractButton) campo(tela, "btnGerar")).doClick();
            });
            // Each parcel is rendered as its number, its value with two decimals in the root
            // locale (dot separator) and its due date as dd/MM/yyyy, so the list compares to fixed
            // strings.
            List<String> parcelas = new ArrayList<>();
            for (Object o : ((ContatoTable) campo(tela, "tblItensServico")).getObjects()) {
                ItemVendaServicosTouch p = (ItemVendaServicosTouch) o;
                parcelas.add(p.getNrParcela() + " " + String.format(Locale.ROOT, "%.2f", p.getValor()) + " " + DateUtil.dateToStr(p.getDataVencimento(), "dd/MM/yyyy"));
            }
            // The due dates step one month at a time from the queued date and keep its day of the
            // month.
            assertEquals(TelasTeste.MENSAGENS.toString(), Arrays.asList("1 33.34 10/01/2027", "2 33.33 10/02/2027", "3 33.33 10/03/2027"), parcelas);
        } finally {
            TelasTeste.TEXTOS.clear();
            naEdt(() -> TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Cancelar [Alt + 4]").doClick());
        }
    }
}

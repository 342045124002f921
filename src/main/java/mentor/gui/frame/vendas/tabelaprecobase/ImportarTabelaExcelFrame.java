/*
 * A dialog in which the user picks a price table and a file, then runs importar. importar checks
 * that both are chosen and reads the first sheet with HSSFWorkbook, which handles the .xls format.
 * importarLinhas then changes the table's items in memory, and importar passes the changed table
 * to the price-table service to be saved. importarLinhas makes two passes over the same rows: the
 * first finds every product and the second writes the values. Because of this, a missing product
 * stops the import before the table is changed.
 */
package mentor.gui.frame.vendas.tabelaprecobase;

import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;

import contato.swing.ContatoButton;
import contato.swing.ContatoDialog;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.GridLayout;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;

/**
 * Imports the prices of a price table from a spreadsheet (.xls): on its first sheet, after a
 * heading line, each line holds a product's identifier (column A), its cost (B) and its sale price
 * (C). The table's product gets the new values, its margin, minimum and maximum following them; a
 * product not yet in the table joins it. The table is then saved.
 */
public class ImportarTabelaExcelFrame extends ContatoDialog {

    private static final Logger logger = Logger.getLogger(ImportarTabelaExcelFrame.class);
    private final SearchEntityFrame pnlTabelaPrecoBase = new SearchEntityFrame();
    private final ContatoLabel lblArquivo = new ContatoLabel("Nenhum arquivo selecionado");
    /**
     * The chosen spreadsheet, null until one is picked; a cancelled choice sets it back to null
     * and restores the label's default text.
     */
    private File arquivo;

    private ImportarTabelaExcelFrame() {
        super(MainFrame.getInstance(), true);
        setTitle("Importar tabela de preços");
        pnlTabelaPrecoBase.setBaseDAO(CoreDAOFactory.getInstance().getDAOTabelaPrecoBase());
        ContatoButton btnArquivo = new ContatoButton("Selecionar arquivo");
        btnArquivo.addActionListener(e -> {
            arquivo = ContatoFileChooserUtilities.getFileToLoad();
            lblArquivo.setText(arquivo != null ? arquivo.getAbsolutePath() : "Nenhum arquivo selecionado");
        });
        ContatoButton btnImportar = new ContatoButton("Importar");
        btnImportar.addActionListener(e -> importar());
        ContatoPanel panel = new ContatoPanel(new GridLayout(4, 1, 5, 5));
        panel.add(pnlTabelaPrecoBase);
        panel.add(btnArquivo);
        panel.add(lblArquivo);
        panel.add(btnImportar);
        setContentPane(panel);
        pack();
        setLocationRelativeTo(null);
    }

    public static void showDialog() {
        new ImportarTabelaExcelFrame().setVisible(true);
    }

    private void importar() {
        TabelaPrecoBase tabela = (TabelaPrecoBase) pnlTabelaPrecoBase.getCurrentObject();
        // Both choices are needed; if either is missing, the user is told and the file is not
        // read.
        if (tabela == null || arquivo == null) {
            DialogsHelper.showInfo("Selecione a tabela de preços e o arquivo.");
            return;
        }
        try (FileInputStream fis = new FileInputStream(arquivo)) {
            HSSFSheet sheet = new HSSFWorkbook(fis).getSheetAt(0);
            int linhas = importarLinhas(tabela, sheet);
            CoreRequestContext context = new CoreRequestContext();
            // No items are passed for deletion, because the import only adds items or changes
            // existing ones.
            context.setAttribute("itensToDelete", new ArrayList());
            context.setAttribute("tabelaPrecoBase", tabela);
            CoreServiceFactory.getServiceTabelaPrecoBase().execute(context, "salvarTabelaPrecoBase");
            DialogsHelper.showInfo(linhas + " produtos importados.");
            // The dialog closes only on success; after an error it stays open with the same
            // choices.
            dispose();
        } catch (IOException | ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao importar a tabela de preços.\n" + ex.getMessage());
        }
    }

    /**
     * Returns the number of data rows applied, duplicates included. It throws before any item is
     * changed if a product id has no record.
     */
    private int importarLinhas(TabelaPrecoBase tabela, HSSFSheet sheet) throws ExceptionService {
        int linhas = 0;
        List<Produto> produtos = new ArrayList<>();
        for (Row row : sheet) {
            // Row 0 is the heading, and a row with no cell in column A is skipped. The second pass
            // uses the same test, so both passes see the same rows in the same order.
            if (row.getRowNum() == 0 || row.getCell(0) == null) {
                continue;
            }
            // The cell's number is cut to a whole number, so 15.9 looks up product 15.
            Long idProduto = (long) numero(row.getCell(0));
            Produto produto = (Produto) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOProduto(), idProduto);
            if (produto == null) {
                throw new ExceptionService("Produto " + idProduto + " da linha " + (row.getRowNum() + 1) + " não encontrado.");
            }
            produtos.add(produto);
        }
        for (Row row : sheet) {
            if (row.getRowNum() == 0 || row.getCell(0) == null) {
                continue;
            }
            // The n-th kept row takes the n-th product found in the first pass; linhas is both
            // that index and the count returned.
            Produto produto = produtos.get(linhas);
            // If the sheet lists a product twice, the later row finds the item the earlier one
            // created or changed, so the last row's values remain.
            TabelaPrecoBaseProduto item = tabela.getProdutos().stream().filter(t -> produto.equals(t.getProduto())).findFirst().orElse(null);
            if (item == null) {
                item = new TabelaPrecoBaseProduto();
                item.setProduto(produto);
                item.setTabelaPrecoBase(tabela);
                item.setAtivo((short) 1);
                tabela.getProdutos().add(item);
            }
            // The cost is stored before the sale price is handed to the utility, so anything it
            // derives sees the new cost. A missing cell in column B or C counts as 0.
            item.setValorCusto(numero(row.getCell(1)));
            CoreUtilityFactory.getUtilityTabelaPrecosBase().atualizarValoresAposAtValorVenda(item, numero(row.getCell(2)));
            linhas++;
        }
        return linhas;
    }

    private static double numero(Cell cell) {
        return cell != null ? cell.getNumericCellValue() : 0.0;
    }
}

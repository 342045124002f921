/*
 * Builds an empty Excel template for an export/import model by writing only a header row, with one
 * cell per mapped column holding its description. The model's item tree and its where-condition
 * trees are walked recursively to collect the non-entity items and the conditions that carry a
 * column. The collection is sorted by Excel column number, and the headers are written into a
 * workbook saved as business_intelligence.xls in the given directory. The workbook lives in a
 * static field that is shared between sheet creation and file writing.
 */
package mentor.service.impl.exportarimportarbi;

import com.touchcomp.basementor.model.vo.ItemExportacaoImportacao;
import com.touchcomp.basementor.model.vo.ModeloExportacaoImportacao;
import com.touchcomp.basementor.model.vo.WhereExpImp;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class AuxExportarArquivoLimpo {

    private static final Logger logger = Logger.getLogger(AuxExportarArquivoLimpo.class);
    /**
     * Set by createPlanilhaExcel and read by writeFile; the synchronized entry point keeps two
     * calls from replacing it in the middle of each other.
     */
    private static HSSFWorkbook wb;

    static synchronized void gerarArquivoLimpo(ModeloExportacaoImportacao modeloExportacaoImportacao, String diretorio) throws ExceptionService {
        gerarArquivoLimpoInternal(modeloExportacaoImportacao, diretorio);
    }

    private static void gerarArquivoLimpoInternal(ModeloExportacaoImportacao modeloExportacaoImportacao, String diretorio) throws ExceptionService {
        try {
            // Only models with file type 1 are accepted; this exception is raised inside the try,
            // so it is logged and then replaced by the generic message below.
            if ((modeloExportacaoImportacao.getTipoArquivo() == null) || (modeloExportacaoImportacao.getTipoArquivo() != 1)) {
                throw new ExceptionService("Arquivo mapa não pertence a um Modelo de Exportação/Importação de excel!");
            }

            HSSFSheet planilha = createPlanilhaExcel();
            //primeira linha = descrições
            HSSFRow row = planilha.createRow(0);

            List collunms = new LinkedList();

            writeColumns(collunms, modeloExportacaoImportacao.getItemExportacaoImportacao().getItemExpImp());

            ordenarColunas(collunms);
            writeColumns(row, collunms);

            writeFile(diretorio);

        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao processar o arquivo de mapa!");
        }
    }

    private static HSSFSheet createPlanilhaExcel() {
        wb = new HSSFWorkbook();
        return wb.createSheet("business_intelligence");
    }

    private static void writeColumns(List toAdd, List<ItemExportacaoImportacao> itensExportacaoImportacao) {
        for (ItemExportacaoImportacao itemExportacaoImportacao : itensExportacaoImportacao) {
            // Items with action type 2 are skipped together with their whole subtree. Entity items
            // (isEntity 1) get no column themselves, but their conditions and child items are
            // still visited.
            if (itemExportacaoImportacao.getTipoAcaoRegistro() != (short) 2) {
                if (itemExportacaoImportacao.getIsEntity() != (short) 1) {
                    toAdd.add(itemExportacaoImportacao);
                }
                writeColumnsCondicao(toAdd, itemExportacaoImportacao.getWhereExpImp());
                writeColumns(toAdd, itemExportacaoImportacao.getItemExpImp());
            }
        }
    }

    private static void writeColumnsCondicao(List toAdd, List<WhereExpImp> condicoes) {
        for (WhereExpImp whereExpImp : condicoes) {
            // A condition gets a column only when its option is neither 0 nor 1 and it has a
            // positive column number; its children are visited in every case.
            if ((whereExpImp.getOpcao() != (short) 0) && (whereExpImp.getOpcao() != (short) 1)) {
                if ((whereExpImp.getNrColunaExcel() != null) && (whereExpImp.getNrColunaExcel() > 0)) {
                    toAdd.add(whereExpImp);
                }
            }
            writeColumnsCondicao(toAdd, whereExpImp.getFilhos());
        }
    }

    private static void writeFile(String diretorio) throws FileNotFoundException, IOException {
        // Any existing file of that name in the directory is overwritten, and the stream is closed
        // even when writing fails.
        FileOutputStream movimento = new FileOutputStream(new File(diretorio + File.separator + "business_intelligence.xls"));
        try {
            wb.write(movimento);
            movimento.flush();
        } finally {
            movimento.close();
        }
    }

    private static void ordenarColunas(List collunms) {
        // Raw comparator over a mix of items and conditions, ordering by nrColunaExcel ascending;
        // an object of any other type counts as column 0.
        Collections.sort(collunms, new Comparator() {
            public int compare(Object o1, Object o2) {
                Integer column1 = 0;
                Integer column2 = 0;

                if (o1 instanceof ItemExportacaoImportacao) {
                    column1 = ((ItemExportacaoImportacao) o1).getNrColunaExcel();
                } else if (o1 instanceof WhereExpImp) {
                    column1 = ((WhereExpImp) o1).getNrColunaExcel();
                }

                if (o2 instanceof ItemExportacaoImportacao) {
                    column2 = ((ItemExportacaoImportacao) o2).getNrColunaExcel();
                } else if (o2 instanceof WhereExpImp) {
                    column2 = ((WhereExpImp) o2).getNrColunaExcel();
                }

                return column1.compareTo(column2);
            }
        });
    }

    private static void writeColumns(HSSFRow row, List collunms) {
        for (Object o : collunms) {
            Integer coluna = 0;
            String descricao = "";
            if (o instanceof ItemExportacaoImportacao) {
                ItemExportacaoImportacao it = ((ItemExportacaoImportacao) o);
                coluna = it.getNrColunaExcel();
                descricao = it.getDescricao();
            } else if (o instanceof WhereExpImp) {
                WhereExpImp it = ((WhereExpImp) o);
                coluna = it.getNrColunaExcel();
                descricao = it.getDescricao();
            }
            // Column numbers are one-based, so column 3 lands in cell index 2; entries with column
            // 0 or less get no header.
            if (coluna > 0) {
                row.createCell(coluna - 1).setCellValue(descricao);
            }
        }
    }
}

/*
 * Plain holder of one signer's fields; AssinanteArqSpedTableModel reads and writes each of them
 * through these getters and setters, one table column per field.
 */
package mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.vo;

import com.touchcomp.basementor.model.vo.FuncaoAssinanteSped;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.util.Date;

/**
 * A signer of the accounting SPED file (register J930), as typed in the generation screen: not
 * kept in the database.
 */
public class AssinanteArqSped {

    private String nome;
    private String crc;
    private String cpf;
    private String email;
    private String fone;
    /**
     * Edited as a Date in column 6 of the table.
     */
    private Date dataValidadeCrc;
    private UnidadeFederativa ufCrc;
    private FuncaoAssinanteSped funcao;
    /**
     * Starts at 0, so a new signer shows as not responsible; the table stores 1 for responsible
     * and 0 otherwise.
     */
    private Short responsavelEmpresa = 0;
    /**
     * Kept as text, matching the String cell the table edits in column 5.
     */
    private String nrSequencialCrc;

    /**
     * Leaves every field null except responsavelEmpresa, which starts at 0.
     */
    public AssinanteArqSped() {
    }

    /**
     * Sets only name, CRC and CPF; function, CRC sequence number and the responsible flag are
     * never set by a constructor and need their setters.
     */
    public AssinanteArqSped(String nome, String crc, String cpf) {
        this.nome = nome;
        this.crc = crc;
        this.cpf = cpf;
    }

    public AssinanteArqSped(String nome, String crc, String cpf, String email, String fone, Date dataValidadeCrc, UnidadeFederativa ufCrc) {
        // Delegates the first three fields to the shorter constructor, then adds contact data, CRC
        // validity and the CRC's state.
        this(nome, crc, cpf);
        this.email = email;
        this.fone = fone;
        this.dataValidadeCrc = dataValidadeCrc;
        this.ufCrc = ufCrc;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getCrc() {
        return crc;
    }

    public void setCrc(String crc) {
        this.crc = crc;
    }

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFone() {
        return fone;
    }

    public void setFone(String fone) {
        this.fone = fone;
    }

    public Date getDataValidadeCrc() {
        return dataValidadeCrc;
    }

    public void setDataValidadeCrc(Date dataValidadeCrc) {
        this.dataValidadeCrc = dataValidadeCrc;
    }

    public UnidadeFederativa getUfCrc() {
        return ufCrc;
    }

    public void setUfCrc(UnidadeFederativa ufCrc) {
        this.ufCrc = ufCrc;
    }

    public FuncaoAssinanteSped getFuncao() {
        return funcao;
    }

    public void setFuncao(FuncaoAssinanteSped funcao) {
        this.funcao = funcao;
    }

    public Short getResponsavelEmpresa() {
        return responsavelEmpresa;
    }

    public void setResponsavelEmpresa(Short responsavelEmpresa) {
        this.responsavelEmpresa = responsavelEmpresa;
    }

    public String getNrSequencialCrc() {
        return nrSequencialCrc;
    }

    public void setNrSequencialCrc(String nrSequencialCrc) {
        this.nrSequencialCrc = nrSequencialCrc;
    }
}

/*
 * Persists one row of table cipp as a JPA entity: an identity-generated key, scalar columns,
 * twelve photo byte arrays and many-to-one links to Colaborador, Pessoa, Empresa,
 * OrdemServicoInspecao and Usuario. Callers read and write every field through plain getters and
 * setters, and none of them validates or derives anything. Identity is the database key alone:
 * equals, hashCode and toString all read getIdentificador, so an instance behaves differently
 * before and after its first insert.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "cipp")
public class Cipp implements Serializable {

    /**
     * IDENTITY leaves key generation to the table column, so a new Cipp has a null id until it has
     * been inserted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_cipp")
    private Long identificador;

    private String aplicador;

    /**
     * A nullable Short rather than a boolean, so null is a state distinct from any stored number.
     * Nothing here ties it to motivoCancelamento or dataCancelamento, which are set separately.
     */
    private Short cancelado;

    /**
     * Holds only a number, not a mapped reference, so JPA builds no join for it. Loading the
     * record it refers to is up to the caller.
     */
    private Long cippAnterior;

    /**
     * No fetch type is given, so the JPA default for many-to-one loads the engineer eagerly with
     * the Cipp. The inspector, descontaminador, fabricante, empresa, ordem and usuario links below
     * behave the same way.
     */
    @ManyToOne
    @JoinColumn(name = "id_colaborador_engenheiro")
    private Colaborador colaboradorEngenheiro;

    /**
     * Uses the same Colaborador type as the engineer but its own join column, so the mapping lets
     * one person fill both roles.
     */
    @ManyToOne
    @JoinColumn(name = "id_colaborador_inspetor")
    private Colaborador colaboradorInspetor;

    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps the time of day, while the DATE fields below store the day only: a Date
     * holding 14:30 reads back from those columns at midnight of the same day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataCancelamento;

    @Temporal(TemporalType.DATE)
    private Date dataCertificado;

    @Temporal(TemporalType.DATE)
    private Date dataConstrucao;

    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    @Temporal(TemporalType.DATE)
    private Date dataInspecao;

    @Temporal(TemporalType.DATE)
    private Date dataProxInspecao;

    @Temporal(TemporalType.DATE)
    private Date dataVencimento;

    /**
     * descontaminador and fabricante both reference Pessoa and are told apart only by the
     * id_descontaminador and id_fabricante join columns.
     */
    @ManyToOne
    @JoinColumn(name = "id_descontaminador")
    private Pessoa descontaminador;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_fabricante")
    private Pessoa fabricante;

    private byte[] foto1;

    private byte[] foto10;

    private byte[] foto11;

    private byte[] foto12;

    private byte[] foto2;

    private byte[] foto3;

    private byte[] foto4;

    private byte[] foto5;

    private byte[] foto6;

    private byte[] foto7;

    private byte[] foto8;

    private byte[] foto9;

    private String motivoCancelamento;

    private String nrCertificado;

    private String nrCiv;

    private String nrEquipamento;

    /**
     * A Long, unlike the String numbers around it, so it cannot keep leading zeros or letters.
     */
    private Long nrLacre;

    private String nrLi;

    private String nrOIAPP;

    /**
     * columnDefinition text makes generated DDL use an unbounded text column instead of the
     * default-length varchar the other String fields get.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    /**
     * Named ordem over id_ordem here, while Civ maps the same OrdemServicoInspecao type as
     * ordemInspecao over id_ordem_inspecao. JPQL must use each entity's own field name.
     */
    @ManyToOne
    @JoinColumn(name = "id_ordem")
    private OrdemServicoInspecao ordem;

    /**
     * Another nullable Short flag, stored as given, as is tipoEquipamento. The same
     * null-versus-number point as cancelado holds.
     */
    private Short primeiraInspecao;

    private String processoRelatorio;

    private String produtoTransportados;

    private String revisaoRelatorio;

    private Short tipoEquipamento;

    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    private Long nrCpp;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Long getNrCpp() {
        return nrCpp;
    }

    public void setNrCpp(Long nrCpp) {
        this.nrCpp = nrCpp;
    }

    public String getAplicador() {
        return aplicador;
    }

    public void setAplicador(String aplicador) {
        this.aplicador = aplicador;
    }

    public Short getCancelado() {
        return cancelado;
    }

    public void setCancelado(Short cancelado) {
        this.cancelado = cancelado;
    }

    public Long getCippAnterior() {
        return cippAnterior;
    }

    public void setCippAnterior(Long cippAnterior) {
        this.cippAnterior = cippAnterior;
    }

    public Colaborador getColaboradorEngenheiro() {
        return colaboradorEngenheiro;
    }

    public void setColaboradorEngenheiro(Colaborador colaboradorEngenheiro) {
        this.colaboradorEngenheiro = colaboradorEngenheiro;
    }

    public Colaborador getColaboradorInspetor() {
        return colaboradorInspetor;
    }

    public void setColaboradorInspetor(Colaborador colaboradorInspetor) {
        this.colaboradorInspetor = colaboradorInspetor;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataCancelamento() {
        return dataCancelamento;
    }

    public void setDataCancelamento(Date dataCancelamento) {
        this.dataCancelamento = dataCancelamento;
    }

    public Date getDataCertificado() {
        return dataCertificado;
    }

    public void setDataCertificado(Date dataCertificado) {
        this.dataCertificado = dataCertificado;
    }

    public Date getDataConstrucao() {
        return dataConstrucao;
    }

    public void setDataConstrucao(Date dataConstrucao) {
        this.dataConstrucao = dataConstrucao;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Date getDataInspecao() {
        return dataInspecao;
    }

    public void setDataInspecao(Date dataInspecao) {
        this.dataInspecao = dataInspecao;
    }

    public Date getDataProxInspecao() {
        return dataProxInspecao;
    }

    public void setDataProxInspecao(Date dataProxInspecao) {
        this.dataProxInspecao = dataProxInspecao;
    }

    public Date getDataVencimento() {
        return dataVencimento;
    }

    public void setDataVencimento(Date dataVencimento) {
        this.dataVencimento = dataVencimento;
    }

    public Pessoa getDescontaminador() {
        return descontaminador;
    }

    public void setDescontaminador(Pessoa descontaminador) {
        this.descontaminador = descontaminador;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Pessoa getFabricante() {
        return fabricante;
    }

    public void setFabricante(Pessoa fabricante) {
        this.fabricante = fabricante;
    }

    public byte[] getFoto1() {
        return foto1;
    }

    public void setFoto1(byte[] foto1) {
        this.foto1 = foto1;
    }

    public byte[] getFoto10() {
        return foto10;
    }

    public void setFoto10(byte[] foto10) {
        this.foto10 = foto10;
    }

    public byte[] getFoto11() {
        return foto11;
    }

    public void setFoto11(byte[] foto11) {
        this.foto11 = foto11;
    }

    public byte[] getFoto12() {
        return foto12;
    }

    public void setFoto12(byte[] foto12) {
        this.foto12 = foto12;
    }

    public byte[] getFoto2() {
        return foto2;
    }

    public void setFoto2(byte[] foto2) {
        this.foto2 = foto2;
    }

    public byte[] getFoto3() {
        return foto3;
    }

    public void setFoto3(byte[] foto3) {
        this.foto3 = foto3;
    }

    public byte[] getFoto4() {
        return foto4;
    }

    public void setFoto4(byte[] foto4) {
        this.foto4 = foto4;
    }

    public byte[] getFoto5() {
        return foto5;
    }

    public void setFoto5(byte[] foto5) {
        this.foto5 = foto5;
    }

    public byte[] getFoto6() {
        return foto6;
    }

    public void setFoto6(byte[] foto6) {
        this.foto6 = foto6;
    }

    public byte[] getFoto7() {
        return foto7;
    }

    public void setFoto7(byte[] foto7) {
        this.foto7 = foto7;
    }

    public byte[] getFoto8() {
        return foto8;
    }

    public void setFoto8(byte[] foto8) {
        this.foto8 = foto8;
    }

    public byte[] getFoto9() {
        return foto9;
    }

    public void setFoto9(byte[] foto9) {
        this.foto9 = foto9;
    }

    public String getMotivoCancelamento() {
        return motivoCancelamento;
    }

    public void setMotivoCancelamento(String motivoCancelamento) {
        this.motivoCancelamento = motivoCancelamento;
    }

    public String getNrCertificado() {
        return nrCertificado;
    }

    public void setNrCertificado(String nrCertificado) {
        this.nrCertificado = nrCertificado;
    }

    public String getNrCiv() {
        return nrCiv;
    }

    public void setNrCiv(String nrCiv) {
        this.nrCiv = nrCiv;
    }

    public String getNrEquipamento() {
        return nrEquipamento;
    }

    public void setNrEquipamento(String nrEquipamento) {
        this.nrEquipamento = nrEquipamento;
    }

    public Long getNrLacre() {
        return nrLacre;
    }

    public void setNrLacre(Long nrLacre) {
        this.nrLacre = nrLacre;
    }

    public String getNrLi() {
        return nrLi;
    }

    public void setNrLi(String nrLi) {
        this.nrLi = nrLi;
    }

    public String getNrOIAPP() {
        return nrOIAPP;
    }

    public void setNrOIAPP(String nrOIAPP) {
        this.nrOIAPP = nrOIAPP;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public OrdemServicoInspecao getOrdem() {
        return ordem;
    }

    public void setOrdem(OrdemServicoInspecao ordem) {
        this.ordem = ordem;
    }

    public Short getPrimeiraInspecao() {
        return primeiraInspecao;
    }

    public void setPrimeiraInspecao(Short primeiraInspecao) {
        this.primeiraInspecao = primeiraInspecao;
    }

    public String getProcessoRelatorio() {
        return processoRelatorio;
    }

    public void setProcessoRelatorio(String processoRelatorio) {
        this.processoRelatorio = processoRelatorio;
    }

    public String getProdutoTransportados() {
        return produtoTransportados;
    }

    public void setProdutoTransportados(String produtoTransportados) {
        this.produtoTransportados = produtoTransportados;
    }

    public String getRevisaoRelatorio() {
        return revisaoRelatorio;
    }

    public void setRevisaoRelatorio(String revisaoRelatorio) {
        this.revisaoRelatorio = revisaoRelatorio;
    }

    public Short getTipoEquipamento() {
        return tipoEquipamento;
    }

    public void setTipoEquipamento(Short tipoEquipamento) {
        this.tipoEquipamento = tipoEquipamento;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    @Override
    public String toString() {
        // Shows only the id through ToolBaseMethodsVO with a single {0} slot, so two unsaved
        // instances print alike whatever else they hold.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    @Override
    public boolean equals(Object other) {
        // The same instance is equal at once, and this is the only way an unsaved Cipp equals
        // anything.
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so a null argument returns false without its own check. A
        // null own id also returns false, so two rows without keys never count as the same record.
        if (!(other instanceof Cipp) || getIdentificador() == null) {
            return false;
        }
        // EqualsBuilder compares the keys by value: two separately loaded copies with id 7 are
        // equal, while id 7 against an unsaved object with a null id is not.
        return new EqualsBuilder().append(getIdentificador(), ((Cipp) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder starts at 17 and multiplies by 37, so id 5 gives 17*37+5 = 634 and a
        // null id gives 629. Because the hash changes when insert sets the id, a Cipp put into a
        // HashSet before saving can no longer be found there afterwards.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}

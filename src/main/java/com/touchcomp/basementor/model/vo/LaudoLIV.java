/*
 * Maps table laudo_liv as a JPA entity that references two Colaborador rows, an Empresa, an
 * OrdemServicoInspecao and a Usuario. It stores a number string, a free-text observacao, three
 * dates, two photos and five Short flags: escolar, laudoFinal, motoFrete, motoTaxi and taxi. Every
 * reference is a ManyToOne foreign key, so many of these rows may share each referenced row.
 * Nothing in the class checks the flags against one another. Equality and hashing use only the
 * generated key.
 */
package com.touchcomp.basementor.model.vo;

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
@Table(name = "laudo_liv")
public class LaudoLIV implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_laudo_liv")
    private Long identificador;

    /**
     * Two foreign keys to the same Colaborador table, so both may point at one row, and JPA loads
     * them eagerly by default.
     */
    @ManyToOne
    @JoinColumn(name = "id_colaborador_engenheiro")
    private Colaborador colaboradorEngenheiro;

    @ManyToOne
    @JoinColumn(name = "id_colaborador_inspetor")
    private Colaborador colaboradorInspetor;

    /**
     * A java.sql.Timestamp maps directly and keeps date and time, as dataCadastro does through
     * TemporalType.TIMESTAMP. dataEmissao keeps only the day.
     */
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Each of these Short flags maps to a column named after its field and may be null. This class
     * gives no meaning to their values.
     */
    private Short escolar;

    /**
     * Photos are byte arrays in binary columns, and the accessors pass the array itself, so
     * outside changes to its bytes alter the entity.
     */
    private byte[] fotoDianteira;

    private byte[] fotoTraseira;

    private Short laudoFinal;

    private Short motoFrete;

    private Short motoTaxi;

    /**
     * Named numeroLaudo here, unlike nrLaudo in LaudoANTT and LaudoAnaliseGas, so queries written
     * against those classes do not carry over unchanged.
     */
    private String numeroLaudo;

    /**
     * With columnDefinition text, generated DDL uses a text column, so the value is not held to
     * the 255-character default of a plain String column.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    /**
     * Foreign key id_ordem_inspecao, whereas LaudoANTT and LaudoAnaliseGas use id_ordem for the
     * same target type.
     */
    @ManyToOne
    @JoinColumn(name = "id_ordem_inspecao")
    private OrdemServicoInspecao ordemInspecao;

    private Short taxi;

    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getEscolar() {
        return escolar;
    }

    public void setEscolar(Short escolar) {
        this.escolar = escolar;
    }

    public byte[] getFotoDianteira() {
        return fotoDianteira;
    }

    public void setFotoDianteira(byte[] fotoDianteira) {
        this.fotoDianteira = fotoDianteira;
    }

    public byte[] getFotoTraseira() {
        return fotoTraseira;
    }

    public void setFotoTraseira(byte[] fotoTraseira) {
        this.fotoTraseira = fotoTraseira;
    }

    public Short getLaudoFinal() {
        return laudoFinal;
    }

    public void setLaudoFinal(Short laudoFinal) {
        this.laudoFinal = laudoFinal;
    }

    public Short getMotoFrete() {
        return motoFrete;
    }

    public void setMotoFrete(Short motoFrete) {
        this.motoFrete = motoFrete;
    }

    public Short getMotoTaxi() {
        return motoTaxi;
    }

    public void setMotoTaxi(Short motoTaxi) {
        this.motoTaxi = motoTaxi;
    }

    public String getNumeroLaudo() {
        return numeroLaudo;
    }

    public void setNumeroLaudo(String numeroLaudo) {
        this.numeroLaudo = numeroLaudo;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public OrdemServicoInspecao getOrdemInspecao() {
        return ordemInspecao;
    }

    public void setOrdemInspecao(OrdemServicoInspecao ordemInspecao) {
        this.ordemInspecao = ordemInspecao;
    }

    public Short getTaxi() {
        return taxi;
    }

    public void setTaxi(Short taxi) {
        this.taxi = taxi;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    /**
     * Separately loaded copies of one row are equal because EqualsBuilder compares the Long keys
     * by value. A null key makes the instance equal only to itself.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LaudoLIV) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LaudoLIV) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}

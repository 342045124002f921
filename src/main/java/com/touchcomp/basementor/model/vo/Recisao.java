package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "recisao")
public class Recisao implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_recisao")
    private Long identificador;

    private Short avisoIndenizado;

    @Transient
    private Object cadastroRecisao;

    @ManyToOne
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    @Temporal(TemporalType.DATE)
    private Date dataAfastamento;

    @Temporal(TemporalType.DATE)
    private Date dataFinalFeriasVencidas;

    @Temporal(TemporalType.DATE)
    private Date dataInicialFeriasVencidas;

    @Temporal(TemporalType.DATE)
    private Date dataPagamento;

    private Integer diasAviso;

    @OneToMany(mappedBy = "recisao", cascade = CascadeType.ALL)
    private List<ItemMovimentoRescisao> itemRescisao;

    @Transient
    private Object maiorSalario;

    @Transient
    private List mediaRecisao;

    @Transient
    private Object mediasFeriasVencidas;

    private Double nrAvosDec;

    private Double nrAvosFerias;

    private Short recisaoComplementar;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAvisoIndenizado() {
        return avisoIndenizado;
    }

    public void setAvisoIndenizado(Short avisoIndenizado) {
        this.avisoIndenizado = avisoIndenizado;
    }

    public Object getCadastroRecisao() {
        return cadastroRecisao;
    }

    public void setCadastroRecisao(Object cadastroRecisao) {
        this.cadastroRecisao = cadastroRecisao;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Date getDataAfastamento() {
        return dataAfastamento;
    }

    public void setDataAfastamento(Date dataAfastamento) {
        this.dataAfastamento = dataAfastamento;
    }

    public Date getDataFinalFeriasVencidas() {
        return dataFinalFeriasVencidas;
    }

    public void setDataFinalFeriasVencidas(Date dataFinalFeriasVencidas) {
        this.dataFinalFeriasVencidas = dataFinalFeriasVencidas;
    }

    public Date getDataInicialFeriasVencidas() {
        return dataInicialFeriasVencidas;
    }

    public void setDataInicialFeriasVencidas(Date dataInicialFeriasVencidas) {
        this.dataInicialFeriasVencidas = dataInicialFeriasVencidas;
    }

    public Date getDataPagamento() {
        return dataPagamento;
    }

    public void setDataPagamento(Date dataPagamento) {
        this.dataPagamento = dataPagamento;
    }

    public Integer getDiasAviso() {
        return diasAviso;
    }

    public void setDiasAviso(Integer diasAviso) {
        this.diasAviso = diasAviso;
    }

    public List<ItemMovimentoRescisao> getItemRescisao() {
        return itemRescisao;
    }

    public void setItemRescisao(List<ItemMovimentoRescisao> itemRescisao) {
        this.itemRescisao = itemRescisao;
    }

    public Object getMaiorSalario() {
        return maiorSalario;
    }

    public void setMaiorSalario(Object maiorSalario) {
        this.maiorSalario = maiorSalario;
    }

    public List getMediaRecisao() {
        return mediaRecisao;
    }

    public void setMediaRecisao(List mediaRecisao) {
        this.mediaRecisao = mediaRecisao;
    }

    public Object getMediasFeriasVencidas() {
        return mediasFeriasVencidas;
    }

    public void setMediasFeriasVencidas(Object mediasFeriasVencidas) {
        this.mediasFeriasVencidas = mediasFeriasVencidas;
    }

    public Double getNrAvosDec() {
        return nrAvosDec;
    }

    public void setNrAvosDec(Double nrAvosDec) {
        this.nrAvosDec = nrAvosDec;
    }

    public Double getNrAvosFerias() {
        return nrAvosFerias;
    }

    public void setNrAvosFerias(Double nrAvosFerias) {
        this.nrAvosFerias = nrAvosFerias;
    }

    public Short getRecisaoComplementar() {
        return recisaoComplementar;
    }

    public void setRecisaoComplementar(Short recisaoComplementar) {
        this.recisaoComplementar = recisaoComplementar;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Recisao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((Recisao) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}

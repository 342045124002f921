/*
 * Persists in table embalagem_producao a produced package: its Embalagem type, Empresa,
 * CentroCusto and Usuario, a barcode, opening, closing, registration and update dates, weights,
 * volumes, an item quantity total and flags. ItemEmbalagemProducao rows belong to it through a
 * cascading inverse one-to-many, and OrdemServicoProdLinhaProd records are linked through join
 * table embalagem_producao_ordem_servico, owned by this side. toString shows the identifier, and
 * equality and hashing use only that generated identifier.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "embalagem_producao")
public class EmbalagemProducao implements Serializable {

    /**
     * Assigned by the database on insert (IDENTITY), so it is null before saving.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_embalagem_producao")
    private Long identificador;

    /**
     * Many-to-one through id_centro_custo; several packages can share one CentroCusto.
     */
    @ManyToOne
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    /**
     * Held as a string, so leading zeros survive; this mapping declares no uniqueness for it.
     */
    private String codigoBarras;

    /**
     * DATE columns: dataAbertura and dataFechamento keep only the day, while dataCadastro keeps
     * date and time.
     */
    @Temporal(TemporalType.DATE)
    private Date dataAbertura;

    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP precision, so the registration time of day is kept.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataFechamento;

    @ManyToOne
    @JoinColumn(name = "id_embalagem")
    private Embalagem embalagem;

    /**
     * Many-to-one through id_empresa, so many packages can reference one Empresa.
     */
    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Inverse side (mappedBy embalagemProducao): each item's own field writes the foreign key, and
     * cascade ALL carries persist, merge and remove to the items. Null on a new instance until set
     * or loaded.
     */
    @OneToMany(mappedBy = "embalagemProducao", cascade = CascadeType.ALL)
    private List<ItemEmbalagemProducao> itemEmbalagemProducao;

    /**
     * No default here, unlike the 0 given in EmbalagemExpedicao, so a new instance holds null.
     */
    private Short lacraEmbalagem;

    /**
     * Numeric option code, unchecked in this class and null until set.
     */
    private Short opcaoCaixa;

    /**
     * This side owns the join table, so changes to this list add or remove join rows on flush;
     * with no cascade, the linked OrdemServicoProdLinhaProd rows themselves are neither created
     * nor deleted from here.
     */
    @ManyToMany
    @JoinTable(name = "embalagem_producao_ordem_servico", joinColumns = @JoinColumn(name = "id_embalagem_producao"), inverseJoinColumns = @JoinColumn(name = "id_ordem_servico_prod_linha_prod"))
    private List<OrdemServicoProdLinhaProd> ordemServico;

    /**
     * Gross and net weights are independent Double columns with no relation enforced between them.
     */
    private Double pesoBruto;

    private Double pesoLiquido;

    /**
     * A stored Double total, not derived from the item list in this class, so callers keep it in
     * step with the items.
     */
    private Double qtdTotalItens;

    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    private Double volume;

    /**
     * Stored separately from volume; nothing here computes it or caps it at volume.
     */
    private Double volumeUtilizado;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public String getCodigoBarras() {
        return codigoBarras;
    }

    public void setCodigoBarras(String codigoBarras) {
        this.codigoBarras = codigoBarras;
    }

    public Date getDataAbertura() {
        return dataAbertura;
    }

    public void setDataAbertura(Date dataAbertura) {
        this.dataAbertura = dataAbertura;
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

    public Date getDataFechamento() {
        return dataFechamento;
    }

    public void setDataFechamento(Date dataFechamento) {
        this.dataFechamento = dataFechamento;
    }

    public Embalagem getEmbalagem() {
        return embalagem;
    }

    public void setEmbalagem(Embalagem embalagem) {
        this.embalagem = embalagem;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<ItemEmbalagemProducao> getItemEmbalagemProducao() {
        return itemEmbalagemProducao;
    }

    public void setItemEmbalagemProducao(List<ItemEmbalagemProducao> itemEmbalagemProducao) {
        this.itemEmbalagemProducao = itemEmbalagemProducao;
    }

    public Short getLacraEmbalagem() {
        return lacraEmbalagem;
    }

    public void setLacraEmbalagem(Short lacraEmbalagem) {
        this.lacraEmbalagem = lacraEmbalagem;
    }

    public Short getOpcaoCaixa() {
        return opcaoCaixa;
    }

    public void setOpcaoCaixa(Short opcaoCaixa) {
        this.opcaoCaixa = opcaoCaixa;
    }

    public List<OrdemServicoProdLinhaProd> getOrdemServico() {
        return ordemServico;
    }

    public void setOrdemServico(List<OrdemServicoProdLinhaProd> ordemServico) {
        this.ordemServico = ordemServico;
    }

    public Double getPesoBruto() {
        return pesoBruto;
    }

    public void setPesoBruto(Double pesoBruto) {
        this.pesoBruto = pesoBruto;
    }

    public Double getPesoLiquido() {
        return pesoLiquido;
    }

    public void setPesoLiquido(Double pesoLiquido) {
        this.pesoLiquido = pesoLiquido;
    }

    public Double getQtdTotalItens() {
        return qtdTotalItens;
    }

    public void setQtdTotalItens(Double qtdTotalItens) {
        this.qtdTotalItens = qtdTotalItens;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Double getVolume() {
        return volume;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }

    public Double getVolumeUtilizado() {
        return volumeUtilizado;
    }

    public void setVolumeUtilizado(Double volumeUtilizado) {
        this.volumeUtilizado = volumeUtilizado;
    }

    @Override
    public String toString() {
        // Passes the identifier as the single {0} argument; it is null until the row is saved.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null own identifier makes every comparison false apart from the same object.
        if (!(other instanceof EmbalagemProducao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((EmbalagemProducao) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hash of the identifier alone: 629 while null, then 629 plus the Long hash, so it changes
        // at insert.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}

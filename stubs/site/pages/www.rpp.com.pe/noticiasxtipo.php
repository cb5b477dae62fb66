<!DOCTYPE html>
<html>
<head><meta charset="utf-8"><title>Los Chistosos - RPP Noticias</title></head>
<body>
<div class="box_ultimas_noticias destacada">
  <img src="images/chiste-lunes.jpg">
  <h2 class="txt_t17-azul"><a href="2013-05-06-el-chiste-del-lunes-noticia_593301.html">El chiste del lunes</a></h2>
  <p class="txt_a12-negro">06/05/2013</p>
  <p class="txt_a13-gris">Los Chistosos</p>
  <p class="txt_a13-gris">Lima | Guadalupe y Tadeo abren la semana con humor.</p>
</div>
<div class="box_ultimas_noticias">
  <img src="images/cuy-martes.jpg">
  <h2 class="txt_t17-azul"><a href="2013-05-07-la-llamada-del-cuy-noticia_593302.html">La llamada del cuy</a></h2>
  <p class="txt_a12-negro">07/05/2013</p>
  <p class="txt_a13-gris">Los Chistosos</p>
  <p class="txt_a13-gris">Lima | Una broma telefónica que terminó en risas.</p>
</div>
<div class="box_ultimas_noticias">
  <img src="images/nota-miercoles.jpg">
  <h2 class="txt_t17-azul"><a href="2013-05-08-lo-que-viene-noticia_593303.html">Lo que viene</a></h2>
  <p class="txt_a12-negro">08/05/2013</p>
  <p class="txt_a13-gris">Los Chistosos</p>
  <p class="txt_a13-gris">|Mañana, el programa desde provincias.</p>
</div>
</body>
</html>
